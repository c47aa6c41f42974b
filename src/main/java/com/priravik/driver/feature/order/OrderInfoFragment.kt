/*
 * Shows the full details of one order by asking the injected presenter to load it once the view
 * exists. showOrderInfo, from the OrderInfoView interface, saves the order in OrderInfoStore and
 * marks the info as shown. It then rebuilds every content section from the nullable blocks of
 * OrderFullInfo, refreshes the scroll view and reveals the content.
 */
package com.priravik.driver.feature.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.priravik.R
import com.priravik.driver.domain.model.order.OrderFullInfo
import com.priravik.driver.exceptions.MissingArgumentException
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.driver.util.setupScrollView
import com.priravik.driver.util.updateScrollView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OrderInfoFragment : BaseFragment(), OrderInfoView {

    /**
     * The fragment itself is passed as the presenter's view parameter, so the presenter is tied to
     * this fragment instance.
     */
    private val presenter: OrderInfoPresenter by inject { parametersOf(this) }
    private val store: OrderInfoStore by inject()

    /**
     * Parsed from the arguments bundle on every read; with no bundle or no parsed args it throws
     * MissingArgumentException rather than using a default id.
     */
    override val orderId: Long
        get() {
            val arguments = this.arguments
            if (arguments !== null) {
                val args = OrderInfoFragmentArgs.fromBundle(arguments)
                if (args !== null) {
                    return args.orderId
                }
            }

            throw MissingArgumentException()
        }

    /**
     * The view built by BaseFragment is nested inside the inflated fragment_order
     * ConstraintLayout, and that outer layout is what the fragment returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_order, container, false) as ConstraintLayout
        view.addView(baseView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadOrderInfo()
        setupScrollView(view!!.findViewById(R.id.content))
        // Receives true when the fragment is being recreated from saved state and false on a first
        // creation.
        store.start(savedInstanceState != null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showOrderInfo(orderInfo: OrderFullInfo) {
        store.setOrderInfo(orderInfo)
        store.onInfoShown()

        // Content is cleared before the sections are refilled. A null order id is shown as 0,
        // missing addresses skip that section, and missing geo extra info becomes an empty list.
        clearContent()
        showOrderId(orderInfo.orderId ?: 0L)
        showLengthOutInfo(orderInfo.lengthOutInfo)
        showPriceInfo(orderInfo.priceDetailsBlock?.priceInfo)
        showPurchases(orderInfo.purchases)
        showAdditionalInformation(orderInfo.additionalInformation)
        showClientInformation(orderInfo.clientInformation?.informationAboutClient)
        orderInfo.geoInformationBlock?.addresses?.let {
            showAddresses(it)
        }
        showGeoAdditionalInfo(orderInfo.geoInformationBlock?.additionalInfo ?: ArrayList())

        showOptions(orderInfo.priceDetailsBlock?.options)

        // The scroll view is refreshed only after all sections are filled and only if the content
        // view still exists; the content is revealed last.
        view?.findViewById<View?>(R.id.content)?.let {
            updateScrollView(it as NestedScrollView)
        }

        showContent()
    }
}
