/*
 * Runs the form for transferring a sum to another driver by login and organization, with a
 * presenter doing the transfer and calling back into this activity. onPostCreate installs the
 * spinner adapter, asks the presenter for organizations, which arrive through showOrganizations,
 * and wires the send button. A click locks the form and starts presenter.transfer, which reads
 * input through getSum, getLogin and getOrganization. Each getter throws ValidationException on
 * missing input. onTransferDone and onError both end in resetForm, which unlocks the form again.
 */
package com.priravik.driver.feature.moneytransfer

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.priravik.R
import app.analytics.Analytics
import com.priravik.driver.util.setVisible
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.helpers.text.watchers.TextChangeListener
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.validation.ErrorType
import com.priravik.driver.validation.ValidationException
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.widget.adapter.OrganizationAdapter
import com.priravik.driver.widget.edittext.FormatEditText
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class MoneyTransferToDriverActivity : BaseActivity(), MoneyTransferView {

    /**
     * Resolved through the named binding, with this activity passed in as the presenter's view.
     */
    private val presenter by inject<MoneyTransferToClientPresenter>(named("toDriverPresenter")) { parametersOf(this) }
    private val analytics by inject<MoneyTransferAnalytics>(named("toDriverAnalytics"))

    /**
     * Undoes the lock set by the send click handler: the button and login field are re-enabled and
     * the progress indicator is hidden.
     */
    override fun resetForm() {
        findViewById<AppCompatButton>(R.id.send).isEnabled = true
        findViewById<AppCompatEditText>(R.id.login).isEnabled = true
        showProgress(false)
    }

    /**
     * Reads rawText from FormatEditText. An empty value throws with ErrorType.SUM_FORMAT instead
     * of returning.
     */
    override fun getSum(): String {
        return findViewById<FormatEditText>(R.id.data).rawText.takeIf { it.isNotEmpty() }
                ?: throw ValidationException(getString(R.string.SpecifySumm), ErrorType.SUM_FORMAT)
    }

    override fun onTransferDone(message: String) {
        ToastUtils.show(this, message, false)
        resetForm()
        finish()
    }

    override fun getLogin(): String {
        val login = findViewById<AppCompatEditText>(R.id.login).text.toString()
        // Only the empty string is rejected, so a login made only of spaces passes through.
        if (login.isEmpty()) {
            throw ValidationException(getString(R.string.SpecifyLogin), ErrorType.LOGIN_FORMAT)
        }
        return login
    }

    override fun getOrganization(): Organization {

        // A null selection means the spinner has no items yet or nothing is chosen.
        if (findViewById<AppCompatSpinner>(R.id.organizations).selectedItem != null) {
            val spinner = findViewById(R.id.organizations) as AppCompatSpinner
            return spinner.selectedItem as Organization
        }
        // Nothing selected: reload the organizations before reporting the error
        presenter.loadOrganizations()

        throw ValidationException(getString(R.string.selectOrganization), ErrorType.SERVICE_FORMAT)
    }

    /**
     * The base class handles the error first, then it is tracked and the form unlocked so the user
     * can retry.
     */
    override fun onError(e: Exception) {
        super.onError(e)
        analytics.trackError(e)
        resetForm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_money_transfer_to_driver)
        setVisible(true, findViewById<ConstraintLayout>(R.id.content))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // When the base activity did not initialize, none of the setup below runs: there is no
        // adapter, no listeners and no load.
        if (!isInitialized) {
            return
        }
        toolbarHelper?.setTitle(R.string.MoneyTransfer)
        // The adapter must be set before loading, because showOrganizations casts the spinner's
        // adapter to OrganizationAdapter.
        findViewById<AppCompatSpinner>(R.id.organizations).adapter = OrganizationAdapter(this)
        presenter.loadOrganizations()

        findViewById<AppCompatEditText>(R.id.login).addTextChangedListener(TextChangeListener("cMoneyLogin"))
        findViewById<FormatEditText>(R.id.data).addTextChangedListener(TextChangeListener("\u0441MoneySum"))
        findViewById<AppCompatButton>(R.id.send).setOnClickListener {
            Analytics.getInstance().logEvent("bTans")
            presenter.transfer()
            // The form stays locked while the request is pending; resetForm reverses this.
            it.isEnabled = false
            findViewById<AppCompatEditText>(R.id.login).isEnabled = false
            showProgress(true)
        }
    }

    /**
     * Items are appended without clearing the adapter. A second load, such as the one triggered in
     * getOrganization, adds to the entries already shown.
     */
    override fun showOrganizations(organizations: MutableList<Organization>) {

        val adapter = findViewById<AppCompatSpinner>(R.id.organizations).adapter as OrganizationAdapter

        for (i in organizations) {
            adapter.add(i)
        }

    }

    companion object {

        fun start(context: Context) {
            ActivityLauncher.start(context, MoneyTransferToDriverActivity::class.java)
        }
    }
}
