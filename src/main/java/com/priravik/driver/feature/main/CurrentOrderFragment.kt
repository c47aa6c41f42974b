/*
 * Hosts the current order screen: it inflates the order layout, appends a ControlGroup below the
 * content area and wires the toolbar, adding its menu only when not shown over the lock screen. On
 * start and after each sync it refreshes the control group from AppState, then reads the cached
 * current order and shows it in a child OrderFragment tagged "ORDER_INFO". A resumed child is
 * filled in directly; otherwise it is shown or added and filled in through a callback. The
 * lock-screen flag travels in the arguments set by newInstance and is read in onCreate.
 */
package com.priravik.driver.feature.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.priravik.R
import app.analytics.Analytics
import app.analytics.AnalyticsParams
import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import lib.common.core.memory.cache.CacheManager
import com.priravik.driver.domain.model.order.AdditionalInfo
import com.priravik.driver.domain.model.order.TaximeterData
import com.priravik.driver.feature.main.toolbar.ToolbarController
import com.priravik.driver.helper.XString
import com.priravik.driver.util.analytics.restore.AnalyticsCacheEntry
import com.priravik.driver.util.analytics.restore.RestoreAnalyticsUtil
import com.priravik.driver.common.contracts.ActivityContract
import com.priravik.driver.common.contracts.OrderArgsReceiver
import com.priravik.driver.presentation.contract.OrderFragmentCallback
import com.priravik.driver.responses.UpdateExResponse.OrderInfo
import com.priravik.driver.ui.fragments.OrderFragment
import com.priravik.driver.widget.progressbar.LinearProgressBar

class CurrentOrderFragment : Fragment(), ActivityContract, AutoUpdateAddressesView, OrderArgsReceiver {

    /**
     * Created with this fragment; onViewCreated binds it to the toolbar and the progress bar.
     */
    private val toolbarController = ToolbarController(this)
    /**
     * Set in onCreate from the arguments; true leaves the toolbar without a menu.
     */
    private var overLockScreen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_order_current, container, false) as ConstraintLayout
        // The control group must exist before the view is returned, because onStart, onSyncFinished
        // and onDestroyView all look it up by R.id.control_group.
        addControlGroup(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        toolbarController.setup(toolbar)
        val toolbarView = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        toolbarController.bindToolbar(toolbarView)
        val progressBar: LinearProgressBar = requireView().findViewById(R.id.progress_loading)
        toolbarController.bindProgress(progressBar)
        if (!overLockScreen) {
            val toolbarMenu = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
            toolbarController.setMenu(toolbarMenu, R.menu.fragment_current_order)
        }
    }

    override fun onStart() {
        super.onStart()
        // The control group is refreshed before the cached order is shown, the same order as in
        // onSyncFinished.
        refreshControlGroup()
        restoreCachedOrder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the control group's order state and hides its mission panel and separator.
        requireView().findViewById<ControlGroup>(R.id.control_group).clearControl()
    }

    override fun autoUpdateAddresses() {
        requireView().findViewById<ControlGroup>(R.id.control_group).autoUpdateAddresses()
    }

    override fun sendOrderTabOpenedEvent() {
        // The event carries the order id, plus "auto" = "1" when not in courier mode.
        val args = AnalyticsParams.of("id_order", AppState.orderId)
        if (!AppState.courierMode)
            args.put("auto", "1")
        Analytics.getInstance().logEvent("pOrderTabReques", args)
        // The event is also stored under the activity's class name, replacing any earlier entry
        // for the same activity; this is skipped while detached.
        if (activity != null) {
            RestoreAnalyticsUtil.pendingEvents[requireActivity().javaClass.simpleName] = AnalyticsCacheEntry("pOrderTabReques", args)
        }
    }

    override fun onSyncFinished(args: CheckArgs) {
        refreshControlGroup()
        restoreCachedOrder()
    }

    private fun restoreCachedOrder() {
        // Nothing is shown unless the cached entry holds an OrderInfo.
        val entry = CacheManager.getInstance()["CURRENT_ORDER"]
        if (entry.hasType(OrderInfo::class.java)) {
            showOrderInfo(entry.value as OrderInfo)
        }
    }

    private fun addControlGroup(layout: ConstraintLayout) {
        // Passing the layout as root attaches the inflated group to it; cloning afterwards lets
        // the constraint set see R.id.control_group.
        View.inflate(context, R.layout.view_control_group, layout)
        ConstraintSet().apply {
            clone(layout)
            // Pins the content area's bottom to the control group's top so the order content sits
            // above the controls.
            connect(R.id.content_fragment, ConstraintSet.BOTTOM, R.id.control_group, ConstraintSet.TOP)
            applyTo(layout)
        }
    }

    private fun refreshControlGroup() {
        // Mission panel first, then order state.
        requireView().findViewById<ControlGroup>(R.id.control_group).updateControl()
        requireView().findViewById<ControlGroup>(R.id.control_group).bindOrder()
    }

    private fun showOrderInfo(orderInfo: OrderInfo) {
        val fragmentManager = childFragmentManager
        val fragment = findOrderFragment(fragmentManager)
        // The callback is replaced on every call so it always binds the latest orderInfo.
        fragment.setCallback(createFragmentCallback(orderInfo))
        // A resumed fragment is bound at once; otherwise it is committed and binding waits for the
        // callback.
        if (fragment.isResumed) {
            bindOrderInfo(fragment, orderInfo)
        } else {
            commitOrderFragment(fragmentManager, fragment)
        }
    }

    private fun findOrderFragment(fragmentManager: FragmentManager): OrderFragment {
        // Reuses the child added earlier under this tag, else creates a new one that
        // commitOrderFragment then adds.
        return fragmentManager.findFragmentByTag("ORDER_INFO") as OrderFragment?
            ?: OrderFragment()
    }

    private fun createFragmentCallback(orderInfo: OrderInfo) = object : OrderFragmentCallback {

        override fun onFragment(fragment: Fragment?) {
            bindOrderInfo(fragment as OrderFragment, orderInfo)
        }
    }

    private fun bindOrderInfo(fragment: OrderFragment, orderInfo: OrderInfo) {
        // Without details the fragment is left untouched, not even cleared.
        val details = orderInfo.details ?: return
        fragment.clearOrderInfo()
        fragment.setOrderNumber(orderInfo.orderNumber)
        fragment.setOrderVisible(true)
        fragment.setAddresses(details.addresses.toList())
        // Taximeter orders take extra rows from taximeter data and skip setPriceInfo; other orders
        // use priceInfo and details.additionalInfo, or an empty list when that is null.
        if ("TAXIMETER" == AppState.counterType) {
            val data = orderInfo.taximeterData
            if (data != null) {
                fragment.setAdditionalInfo(buildTaximeterInfos(data).toList())
                // Overwrites the price string on details.priceView before setPriceInfoView, so the
                // view shows the taximeter price.
                details.priceView.priceString = orderInfo.taximeterData.taximeterPriceString
            }
        } else {
            fragment.setPriceInfo(orderInfo.priceInfo)
            val additionalInfos: List<AdditionalInfo?> = details.additionalInfo?.toList() ?: ArrayList()
            fragment.setAdditionalInfo(additionalInfos)
        }
        fragment.setPriceInfoView(details.priceView)
        fragment.setClient(details.client)
        fragment.setComment(details.comment)
        fragment.setTime(details.time)
        fragment.setDistance(details.distance)
        fragment.setOptions(details.options.toList())
        // Waiting is enabled only in the two statuses that ControlGroup maps to StartControl.
        val waitingEnabled = AppState.missionStatus == "MIS_DO_WAITING" || AppState.missionStatus == "MISSION_DO"
        fragment.setWaitingEnabled(waitingEnabled)
        fragment.setStatus(orderInfo.status())
        // Called last, after every field has been set.
        fragment.updateViews()
    }

    // Builds the mileage and idle-time rows shown for taximeter orders
    private fun buildTaximeterInfos(data: TaximeterData): Array<AdditionalInfo?> {
        // Slot 0 holds mileage and slot 1 idle time; a slot stays null when its format is missing
        // or has fewer than two entries.
        val infos = arrayOfNulls<AdditionalInfo>(2)
        val milageInfoFmt = data.milageInfoFmt
        if (milageInfoFmt != null && milageInfoFmt.size >= 2) {
            // Every "{0}" in the first format entry is replaced by the rounded kilometres, e.g.
            // 1500 + 500 meters gives 2000 / 1000 = 2 before rounding; the second entry becomes
            // the row's third argument.
            val value = Regex("\\{0\\}").replace(
                milageInfoFmt[0],
                XString.roundDecimals((AppState.milageMeters + AppState.milageExtraMeters) / 1000)
            )
            infos[0] = AdditionalInfo("LEN", value, milageInfoFmt[1])
        }
        val idleInfoFmt = data.idleInfoFmt
        if (idleInfoFmt != null && idleInfoFmt.size >= 2) {
            // The placeholder receives idle time in minutes from AppState.idleSeconds, e.g. 180
            // seconds give 3.
            val value = Regex("\\{0\\}").replace(
                idleInfoFmt[0],
                (AppState.idleSeconds / 60).toString()
            )
            infos[1] = AdditionalInfo("FTIME", value, idleInfoFmt[1])
        }
        return infos
    }

    private fun commitOrderFragment(fragmentManager: FragmentManager, fragment: OrderFragment) {
        // An already added fragment is only shown; a new one is added to R.id.content_fragment
        // under "ORDER_INFO" so findOrderFragment finds it next time.
        if (fragment.isAdded) {
            val transaction = fragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.show(fragment)
            transaction.commit()
        } else {
            val transaction = fragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.add(R.id.content_fragment, fragment, "ORDER_INFO")
            transaction.commit()
        }
    }

    companion object {

        fun newInstance(overLockScreen: Boolean): CurrentOrderFragment {
            // The flag goes into the arguments because they outlive recreation, which is why
            // onCreate reads it from there.
            val args = Bundle(1).apply {
                putBoolean("over_lock_screen", overLockScreen)
            }
            return CurrentOrderFragment().also {
                it.arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate. The flag is read from arguments, which are kept across
        // recreation, and a bundle without the key gives false.
        val args = arguments
        overLockScreen = args != null && args.getBoolean("over_lock_screen")
        super.onCreate(savedInstanceState)
    }
}
