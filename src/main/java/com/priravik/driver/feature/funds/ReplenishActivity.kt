/*
 * The screen for adding funds: it fills a spinner with organizations, loads the saved payment
 * bindings for whichever one is selected, and sends a replenish request through the presenter. The
 * presenter reads input back through getAmount, getOrganization, getSelectedBinding and
 * getRequestId, which throw ValidationException when a value is missing. A successful response
 * either closes the screen at once, opens the payment page in an external browser and closes on
 * the next onResume, or opens WebViewActivity for request 207. Other failures close the screen
 * through onError.
 */
package com.priravik.driver.feature.funds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.priravik.driver.widget.edittext.FormatEditText
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.priravik.R
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.util.setLayoutAnimations
import com.priravik.driver.config.AppConfig
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.PaymentBinding
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.validation.ErrorType
import com.priravik.driver.validation.ValidationException
import com.priravik.driver.responses.PaymentResponse
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.ui.activities.WebViewActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.hide
import com.priravik.driver.util.show
import com.priravik.driver.widget.adapter.OrganizationAdapter
import com.priravik.driver.widget.adapter.SelectableListAdapter
import com.priravik.driver.widget.holder.PaymentBindingViewHolder
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.UUID

class ReplenishActivity : BaseActivity(), ReplenishView {

    /**
     * Koin builds the presenter with this activity passed as its parameter.
     */
    private val presenter: ReplenishPresenter by inject { parametersOf(this) }
    /**
     * Each view property calls findViewById on every read, so it is usable only after
     * setContentLayout in onCreate.
     */
    private val textViewHyperlink: TextView
        get() = findViewById(R.id.textViewHyperlink)
    private val editTextSum: FormatEditText
        get() = findViewById(R.id.editTextSum)
    private val organizations: AppCompatSpinner
        get() = findViewById(R.id.organizations)
    private val buttonSend: Button
        get() = findViewById(R.id.buttonSend)
    private val constraintLayoutPayments: View
        get() = findViewById(R.id.constraintLayoutPayments)
    private val viewGroupContainer: ViewGroup
        get() = findViewById(R.id.viewGroupContainer)
    private val recyclerViewPaymentMethods: RecyclerView
        get() = findViewById(R.id.recyclerViewPaymentMethods)
    private val paymentsAdapter = SelectableListAdapter<PaymentBinding, PaymentBindingViewHolder>()
    /**
     * Kept across failed attempts and replaced only after a response with status "1", so the next
     * payment is sent with a new id.
     */
    private var requestId = UUID.randomUUID().toString()
    /**
     * -1 means no organization to preselect; it is compared with organization ids in
     * showOrganizations.
     */
    private var organizationId: Long = -1
    private val errorHandler: ReplenishErrorHandler  by inject()
    // Set when the payment page was opened in an external browser; the screen closes on return.
    private var resultPending = false

    companion object {
        /**
         * With the default -1, no organization is preselected when the list loads.
         */
        fun start(context: Context, organizationId: Long = -1) {
            ActivityLauncher.start(
                context, ReplenishActivity::class.java,
                "id_organization" to organizationId
            )
        }
    }

    private fun deleteBinding(view: View) {
        // The delete listener's view is expected to carry its PaymentBinding in its tag.
        presenter.deleteBinding(view.tag as PaymentBinding)
    }

    override fun showHyperlink(policy: SimpleListItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The anchor markup only gives the title link styling. The click listener opens
            // policy.value in WebViewActivity. API 24 and above use the flags overload, and older
            // versions use the single-argument form.
            textViewHyperlink.text = Html.fromHtml("<a href=http://>" + policy.title + "</a>",
                    Html.FROM_HTML_MODE_COMPACT)
        } else {
            textViewHyperlink.text = Html.fromHtml("<a href=http://>" + policy.title + "</a>")
        }
        textViewHyperlink.show()
        textViewHyperlink.setOnClickListener({
            ActivityLauncher.start(this, WebViewActivity::class.java, "web_url" to policy.value, "web_tittle" to policy.title)
        })
    }

    override fun showMessage(message: String) {
        ToastUtils.show(this, message, false)
    }

    override fun getRequestId(): String {
        return requestId
    }

    override fun getAmount(): String {
        // A blank sum, such as "" or "  ", throws ValidationException with SUM_FORMAT instead of
        // returning.
        return editTextSum.rawText.takeIf { it.isNotBlank() } ?:
            throw ValidationException(getString(R.string.SpecifySumm), ErrorType.SUM_FORMAT)
    }

    override fun setLimitsHint(limits: String) {
        editTextSum.hint = limits
    }

    override fun getOrganization(): Organization {
        // With nothing selected, the organizations are requested again and the throw aborts the
        // current request.
        if (organizations.selectedItem != null) {
            return organizations.selectedItem as Organization
        } else {
            presenter.loadOrganizations()
            throw ValidationException(getString(R.string.selectOrganization), ErrorType.SERVICE_FORMAT)
        }
    }

    override fun onError(e: Exception) {
        super.onError(e)
        errorHandler.handle(e)
        buttonSend.isEnabled = true
        showProgress(false)
        // Validation errors leave the screen open so the user can correct the input. Any other
        // exception closes it.
        if (e !is ValidationException) {
            finish()
        }
    }

    override fun showPayments(payments: List<PaymentBinding>) {
        // The adapter receives a mutable copy, not the presenter's list.
        paymentsAdapter.setItems(payments.toMutableList())
        buttonSend.isEnabled = true
        showProgress(false)
        constraintLayoutPayments.show()
    }

    override fun showOrganizations(list: List<Organization>) {
        showProgress(false)

        (organizations.adapter as OrganizationAdapter).also {
            list.forEachIndexed { i, organization ->
                it.add(organization)
                if (organizationId == organization.id) {
                    organizations.setSelection(i)
                }
            }
        }

        viewGroupContainer.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 207 is the request code passed at startForResult below. Result 107 from WebViewActivity
        // is treated as a finished payment and reported as RESULT_OK.
        if (requestCode == 207 && resultCode == 107) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout(R.layout.activity_replenish)
        setLayoutAnimations(true, viewGroupContainer)
        // The organization id is read only here, after the layout exists.
        organizationId = intent.getLongExtra("id_organization", -1)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one. organizationId is
        // not re-read.
        setIntent(intent)
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)

        toolbarController?.setTitle(R.string.AddFunds)

        paymentsAdapter.setViewHolderFactory(PaymentBindingViewHolder.FACTORY)
        paymentsAdapter.setOnDeleteListener({ view ->
            deleteBinding(view)
        })

        recyclerViewPaymentMethods.run {
            layoutManager = LinearLayoutManager(this@ReplenishActivity)
            adapter = paymentsAdapter
            isNestedScrollingEnabled = false
        }

        organizations.run {
            adapter = OrganizationAdapter(this@ReplenishActivity)

            // Each selection clears the shown bindings, disables sending and loads payments for
            // the new organization. showPayments or onError enables the button again.
            onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    buttonSend.isEnabled = false
                    constraintLayoutPayments.hide()
                    paymentsAdapter.setItems(ArrayList())
                    showProgress(true)
                    presenter.loadPayments()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        buttonSend.run {
            setOnClickListener { v ->
                v.isEnabled = false
                presenter.replenish()
            }
        }

        // The progress indicator stays until showOrganizations or onError hides it.
        showProgress(true)
        presenter.loadOrganizations()
    }

    override fun onResume() {
        super.onResume()
        // resultPending is set when the payment page opens in an external browser, which returns
        // no result. Coming back to this screen is therefore treated as completion.
        if (resultPending) {
            resultPending = false
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getSelectedBinding(): PaymentBinding {
        // No selected binding throws ValidationException with PAYMENT_METHOD_FORMAT.
        return paymentsAdapter.getSelectedItem() ?: throw ValidationException(getString(R.string.ErrorTryAgain), ErrorType.PAYMENT_METHOD_FORMAT)
    }

    override fun onPaymentResponse(response: PaymentResponse) {
        buttonSend.isEnabled = true
        // Only status "1" counts as success. Any other status just shows the message and keeps the
        // current requestId.
        if (response.status == "1") { // STATUS OK
            requestId = UUID.randomUUID().toString()

            // A success without a URL needs no payment page, so the screen closes with RESULT_OK.
            if (response.url.isNullOrBlank()) {
                ToastUtils.show(this, response.message, false)
                setResult(Activity.RESULT_OK)
                finish()
                return
            }

            val isFamarket = AppConfig.getInstance().getFlavor() == "famarket"
            // The browser is used for the "famarket" flavor, or below API 21 when postParams is
            // null or blank. For example, API 19 with blank postParams opens the browser, while
            // API 19 with postParams opens WebViewActivity.
            val postParamsNotSupported = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && response.postParams.isNullOrBlank()

            if (isFamarket || postParamsNotSupported) {
                resultPending = true
                startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(response.url)), getString(R.string.choose_browser)))
            } else {
                val args = arrayListOf(
                        "web_url" to response.url,
                        "web_tittle" to getString(R.string.AddFunds)
                )
                // POST parameters are passed to the web view only when the response has non-blank
                // ones.
                if (!response.postParams.isNullOrBlank()) {
                    args.add("web_post_params" to response.postParams)
                }
                ActivityLauncher.startForResult(this, WebViewActivity::class.java, 207, *args.toTypedArray())
            }
        } else {
            ToastUtils.show(this, response.message, false)
        }
    }
}
