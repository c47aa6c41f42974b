/*
 * Shows the driver's profile as a list of items the presenter supplies, and routes each tapped
 * item by its type string to a dialog, another screen, a share chooser or a web page. On every
 * resume the screen shows progress and asks the presenter to reload. The presenter answers through
 * showInformation, which fills the adapter, rebuilds the divider and handles any extra in the
 * launch intent by opening the matching item. A phone change the server wants confirmed is held in
 * pendingConfirmation until the code dialog is accepted or cancelled. That value is also saved in
 * the instance state, so the code dialog reopens after the activity is recreated.
 */
package com.priravik.driver.feature.driverinfo

import com.priravik.driver.util.hideKeyboard
import com.priravik.driver.util.showKeyboard

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import app.analytics.Analytics
import com.priravik.driver.common.AppSoundSettings
import com.priravik.driver.domain.model.ChangePhoneResponse
import com.priravik.driver.domain.model.ConfirmRequest
import com.priravik.driver.domain.model.Email
import com.priravik.driver.domain.model.PhoneNumber
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.feature.driverinfo.adapter.InfoBinder
import com.priravik.driver.feature.driverinfo.adapter.InfoHolder
import com.priravik.driver.feature.driverinfo.changecar.ChangeCarActivity
import com.priravik.driver.feature.driverinfo.changeinn.ChangeInnActivity
import com.priravik.driver.feature.photoreview.PhotoReviewListActivity
import com.priravik.driver.tools.developer.DeveloperDialogs
import com.priravik.driver.tools.developer.DriverInfoContract
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.ui.activities.ProfileDetailsRatingActivity
import com.priravik.driver.ui.activities.WebViewActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.widget.edittext.FormatEditText
import com.priravik.driver.widget.adapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.priravik.tools.SimpleTextWatcher
import ru.priravik.tools.permissions.PermissionHelper

class DriverInfoActivity : BaseActivity(), DriverInfoView, DriverInfoContract {

    companion object {

        /**
         * The context is cast to Activity, so a non-Activity context throws ClassCastException.
         * The caller receives request code 216, and finishWithResult reports result 101 back to
         * it.
         */
        @JvmStatic
        fun launch(context: Context) {
            ActivityLauncher.startForResult(context as Activity, DriverInfoActivity::class.java, 216)
        }

    }

    /**
     * Koin resolves the presenter lazily and passes this activity as a parameter, which lets the
     * presenter call the DriverInfoView methods below.
     */
    private val presenter: DriverInfoPresenter by inject { parametersOf(this) }

    /**
     * Assigned in setupInfoList during onCreate, so a view callback that arrives before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var infoAdapter: ItemAdapter<SimpleListItem, InfoHolder>
    /**
     * This getter runs findViewById on every access; nothing is cached.
     */
    private val info_list: RecyclerView
        get() = findViewById(R.id.info_list)
    /**
     * The server response of a phone change that is waiting for a code. It is set by
     * showConfirmDialog or by restored state, passed to ConfirmRequest.from, and cleared on both
     * accept and cancel.
     */
    private var pendingConfirmation: ChangePhoneResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the layout setup returns false, onCreate stops here, with no list setup and no state
        // restore.
        if (!initLayoutWithOptions(R.layout.activity_driver_info, true, true)) return

        setupInfoList()

        if (savedInstanceState != null) {
            // A confirmation that was pending before recreation reopens its code dialog straight
            // away.
            savedInstanceState.getParcelable<ChangePhoneResponse>("bundle_confirm_phone_number")?.let {
                pendingConfirmation = it
                showConfirmCodeDialog()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets handleIntentExtras read the newest extras when the reload that
        // follows in onResume delivers showInformation.
        setIntent(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        toolbar.setTitle(R.string.profile)
    }

    override fun onError(e: Exception) {
        super.onError(e)

        // Any error clears the progress that onResume turned on.
        showProgress(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Request code 0 matches the request made in showEmailPicker. getOrNull returns null
            // for an empty result array, such as a cancelled request, and null takes the denied
            // branch.
            0 -> grantResults.getOrNull(0).let {
                if (it == PackageManager.PERMISSION_GRANTED) {
                    AppSoundSettings.setPermissionState(this, -1)
                    showEmailPicker()
                } else {
                    // On denial, the stored state becomes 0 if PermissionHelper.isGranted reports
                    // the permission, otherwise -1. showEmailDialog later reads this state to
                    // decide on the Select button.
                    AppSoundSettings.setPermissionState(
                        this,
                        if (PermissionHelper.isGranted(this, Manifest.permission.GET_ACCOUNTS))
                            0
                        else -1
                    )
                    // When denied, the email flow goes on through the presenter without the
                    // account picker.
                    presenter.addEmail()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Every return to this screen, for example from the car or INN screens, reloads the list.
        // Progress is hidden again in showInformation or onError.
        showProgress(true)
        presenter.reload()
    }

    @SuppressLint("InflateParams")
    private fun showEmailDialog(email: Email) {
        // Starts as null and is assigned from builder.show(). The editor listener captures it so a
        // keyboard Send can dismiss the dialog.
        var dialog: Dialog? = null

        val layout = layoutInflater.inflate(R.layout.edit_text, null)
        val editText = layout.findViewById<EditText>(R.id.edit_text).apply {
            imeOptions = EditorInfo.IME_ACTION_SEND or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(email.toString())
            selectAll()
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val text = v.text.toString().let { Email(it) }
                    // An invalid, non-empty address shows a toast and keeps the dialog open. An
                    // empty field or a valid address goes to saveEmail.
                    if (!text.isCorrect() && text.value.isNotEmpty()) {
                        currentFocus.hideKeyboard()
                        ToastUtils.show(this@DriverInfoActivity, R.string.IncorrectEmail, false)
                    } else {
                        presenter.saveEmail(text)
                        dialog?.dismiss()
                    }
                }
                // Returning false leaves the editor action unconsumed.
                false
            }
        }

        currentFocus.hideKeyboard()

        val builder = Dialog.DialogBuilder(this)
            .setTitle(R.string.EnterEmail)
            .setView(layout)
            .setPositiveButton(R.string.Save)
            .setPositiveListener {
                // The Save button goes through the same Send handling, so both paths validate the
                // same way.
                editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
            }.setNegativeButton(R.string.CancelCaps)

        // With stored state 0, the Select button appears only when a rationale should be shown,
        // and the state is then reset to -1. Any other state always adds the button.
        if (AppSoundSettings.permissionState == 0) {
            if (PermissionHelper.shouldShowRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                AppSoundSettings.setPermissionState(this, -1)
                builder.setNeutralButton(R.string.SelectCaps).setNeutralListener {
                    showEmailPicker()
                }
            }
        } else {
            builder.setNeutralButton(R.string.SelectCaps).setNeutralListener {
                showEmailPicker()
            }
        }

        dialog = builder.show()
    }

    @SuppressLint("InflateParams")
    private fun showPhoneDialog(item: SimpleListItem) {
        // The item is split into a code, shown in the label field, and a number, shown in the main
        // field.
        val srcPhoneNumber = PhoneNumber.createFrom(item)

        val layout = layoutInflater.inflate(R.layout.edit_text, null)
        val codeEditText = layout.findViewById<EditText>(R.id.label)
        val phoneNumberEditText = layout.findViewById<EditText>(R.id.edit_text)

        if (srcPhoneNumber.code.isBlank().not()) {
            codeEditText.setText(srcPhoneNumber.code)
            codeEditText.showKeyboard()
        }

        // A limit of 0 means no length filter. With a limit of 10, typing stops after 10
        // characters.
        if (srcPhoneNumber.limit != 0) {
            phoneNumberEditText.filters = arrayOf(InputFilter.LengthFilter(srcPhoneNumber.limit))
        }
        phoneNumberEditText.setText(srcPhoneNumber.number)
        phoneNumberEditText.requestFocus()

        currentFocus.hideKeyboard()

        Dialog.DialogBuilder(this)
            .setTitle(item.title)
            .setView(layout)
            .setPositiveButton(R.string.Save)
            .setPositiveListener {
                // Only the number is taken from the input; the code stays as in srcPhoneNumber and
                // the code field's text is not read back.
                val resultPhoneNumber = srcPhoneNumber.copy(
                    number = phoneNumberEditText.text.toString()
                )

                // An unchanged number sends nothing. Driver_PhoneNumber goes to savePhoneNumber,
                // and the other type routed here, Driver_BankPhone, goes to updatePhoneNumber.
                if (srcPhoneNumber != resultPhoneNumber) {
                    if (item.type == "Driver_PhoneNumber") {
                        presenter.savePhoneNumber(resultPhoneNumber)
                    } else {
                        presenter.updatePhoneNumber(resultPhoneNumber)
                    }
                }
            }.setNegativeButton(R.string.Cancel)
            .showForInput()
    }

    private fun showLogoutDialog() {
        currentFocus.hideKeyboard()

        Dialog.DialogBuilder(this)
            .setTitle(R.string.profile)
            .setMessage(R.string.ForgetLoginText)
            .setPositiveButton(R.string.Yes)
            .setPositiveListener {
                // Logout runs only after the Yes button is pressed.
                presenter.logout()
            }.setNegativeButton(R.string.No)
            .setTag("bLoginOk")
            .show()
    }

    /**
     * Maps the first extra found, in a fixed order, to an item type, then removes that extra so it
     * runs once even though showInformation fires on every reload. With both "car" and "email"
     * present, the first load opens the car item and the next load opens the email item.
     */
    private fun handleIntentExtras(items: List<SimpleListItem>) {
        intent.let { intent ->
            val extras = intent.extras
            if (extras != null) {
                val infoType = when {
                    intent.hasExtra("phone") -> {
                        intent.removeExtra("phone")
                        "Driver_PhoneNumber"
                    }
                    intent.hasExtra("car") -> {
                        intent.removeExtra("car")
                        "Driver_Car"
                    }
                    intent.hasExtra("rating") -> {
                        intent.removeExtra("rating")
                        "Driver_rating"
                    }
                    intent.hasExtra("email") -> {
                        intent.removeExtra("email")
                        "Driver_Email"
                    }
                    intent.hasExtra("sber") -> {
                        intent.removeExtra("sber")
                        "Driver_BankPhone"
                    }
                    intent.hasExtra("drv_promo") -> {
                        // The promo value becomes part of the type. For example, "ABC" yields
                        // "DRIVER_PROMOCODE_ABC", which must equal the item's type exactly.
                        val code = intent.getStringExtra("drv_promo")
                        intent.removeExtra("drv_promo")
                        "DRIVER_PROMOCODE_" + code
                    }
                    else -> null
                }

                // If no item has the mapped type, nothing happens and the extra is still removed.
                infoType?.let { type ->
                    items.firstOrNull { it.type == type }?.let {
                        currentFocus.hideKeyboard()
                        // A throwaway View carrying the item as its tag imitates a tap, so the
                        // same routing applies.
                        onItemClick(View(this).apply { tag = it })
                    }
                }

            }
        }
    }

    private fun loadAccountEmails(): List<Email> {
        currentFocus.hideKeyboard()

        // Account names are turned into Email values, and those that fail isCorrect are dropped.
        val emailAccounts = AccountManager.get(this).let { accountManager ->
            accountManager.accounts.map {
                Email(it.name)
            }.filter {
                it.isCorrect()
            }
        }
        return emailAccounts
    }

    private fun setupInfoList() {
        infoAdapter = ItemAdapter()
        infoAdapter.viewHolderFactory = InfoBinder
        // Click handlers get the row view, whose tag carries the SimpleListItem that onItemClick
        // and onItemLongClick read.
        infoAdapter.setOnItemClickListener(::onItemClick)
        infoAdapter.setOnItemLongClickListener(::onItemLongClick)
        infoAdapter.setDiffCallback(createDiffCallback())

        info_list.layoutManager = LinearLayoutManager(this)
        info_list.adapter = infoAdapter
    }

    private fun setupDivider(isFlat: Boolean) {
        // Removing index 0 before adding keeps repeated showInformation calls from stacking
        // dividers, as long as no other decoration is added.
        if (info_list.itemDecorationCount > 0) {
            info_list.removeItemDecorationAt(0)
        }
        info_list.addItemDecoration(
            DividerDecoration(
                this,
                R.drawable.divider_flat,
                2,
                isFlat
            )
        )
    }

    private fun onItemClick(view: View) {
        val item = view.tag as? SimpleListItem

        // isLogin is checked before any type, so a login item is never routed by its type.
        if (item != null && item.isLogin) {
            Analytics.getInstance().logEvent("bLogin")
            showLogoutDialog()
        } else if (item != null && "is_developer" == item.type) {
            DeveloperDialogs.create().show(supportFragmentManager, "is_developer")
        } else if (item != null && "photo_review" == item.type) {
            PhotoReviewListActivity.Companion.start(this, item.value, item.title)
        } else if (item != null && "Driver_PhoneNumber" == item.type) {
            showPhoneDialog(item)
        } else if (item != null && "Driver_BankPhone" == item.type) {
            showPhoneDialog(item)
        } else if (item != null && "Driver_Inn" == item.type) {
            ChangeInnActivity.Starter.start(this)
        } else if (item != null && "Driver_Email" == item.type) {
            // Email editing goes through the presenter, which answers with showEmailEdit.
            presenter.addEmail()
        } else if (item != null && item.type?.startsWith("DRIVER_PROMOCODE") == true) {
            // The promo item's value is shared as plain text through a system chooser.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, item.value)

            currentFocus.hideKeyboard()

            val chooserTitle = getString(R.string.chooseProgramDialogTitle)
            startActivity(Intent.createChooser(shareIntent, chooserTitle))
        } else if (item != null && "Driver_Car" == item.type) {
            ActivityLauncher.start(this, ChangeCarActivity::class.java)
        } else if (item != null && "Driver_rating" == item.type) {
            ActivityLauncher.start(this, ProfileDetailsRatingActivity::class.java)
        } else {
            // An OUTSIDE_LINK with a non-empty value goes to the presenter. Every other item, and
            // a view with no item tag, opens WebViewActivity with the item's value and title, or
            // with nulls.
            if ((item != null && "OUTSIDE_LINK" == item.type) && !item.value.isNullOrEmpty()) {
                presenter.openLink(item.value!!)
                return
            }
            ActivityLauncher.start(
                this,
                WebViewActivity::class.java,
                "web_url" to item?.value,
                "web_tittle" to item?.title
            )
        }
    }

    private fun onItemLongClick(view: View) {
        val item = view.tag as? SimpleListItem

        // A long press on the login item asks the presenter for its hint. Other items show their
        // own hint only when it is non-empty.
        if (item != null && item.isLogin) {
            presenter.onLoginHint()
        } else if (item != null && !item.hint.isEmpty()) {
            ToastUtils.show(this, item.hint, true)
        }
    }

    private fun showEmailPicker() {
        // A true result here means the accounts permission still has to be requested
        if (PermissionHelper.hasPermission(this, Manifest.permission.GET_ACCOUNTS)) {
            // The result comes back in onRequestPermissionsResult with code 0, which calls this
            // method again when the permission is granted.
            PermissionHelper.requestPermission(
                this,
                Manifest.permission.GET_ACCOUNTS,
                0
            )
            return
        }

        currentFocus.hideKeyboard()

        val builder = Dialog.DialogBuilder(this)
            .setTitle(R.string.SelectExistingEmail)

        // takeIf turns an empty list into null, so one check covers the empty case.
        val emails = loadAccountEmails().takeIf { it.isNotEmpty() }

        if (emails != null) {
            builder.setNegativeButton(R.string.CancelCaps)
            builder.setItems(emails.map { it.value }, false)
            builder.setItemClickListener(View.OnClickListener {
                // The item's tag is its Int index in the list given to setItems, which comes from
                // the same emails list, so the index picks the right Email.
                val email = emails[it.tag as Int]
                showEmailDialog(email)
            })
        } else {
            builder.setMessage(R.string.ListIsEmpty)
        }

        builder.show()
    }

    @SuppressLint("InflateParams")
    private fun showConfirmCodeDialog() {
        // Null until showForInput returns. The watcher captures it to turn the Accept button on
        // and off.
        var dialog: Dialog? = null

        val layout = layoutInflater.inflate(R.layout.dialog_confirmation_code, null)
        val editText = layout.findViewById<FormatEditText>(R.id.short_code)
        editText.requestFocus()

        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                editable?.let {
                    // Accept is disabled while the code is blank. The ?. skips changes made before
                    // the dialog exists.
                    dialog?.setPositiveDisabled(editable.isBlank())
                }
            }
        })

        currentFocus.hideKeyboard()

        dialog = Dialog.DialogBuilder(this)
            .setTitle(R.string.enterConfirmationCode)
            .setView(layout)
            .setPositiveButton(R.string.AcceptCaps)
            .setPositiveListener {
                // The request is built from the field's rawText and the pending response. The
                // response is then cleared, so a later state save does not restore this dialog.
                val request = ConfirmRequest.from(editText.rawText, pendingConfirmation)
                pendingConfirmation = null
                presenter.confirmCode(request)
            }.setCancelable(true)
            .setNegativeButton(R.string.Cancel)
            .setNegativeListener {
                // Cancelling drops the pending confirmation, so the code dialog is not restored
                // after recreation.
                pendingConfirmation = null
            }.showForInput()
    }

    override fun showMessage(msg: String) {
        ToastUtils.show(this, msg, false)
        // Each message is followed by a reload, so the list shows the change.
        presenter.reload()
    }

    override fun showInformation(actions: List<SimpleListItem>, flatDivider: Boolean) {
        showProgress(false)
        // The extras are handled only after the adapter has the new items, so the matching item
        // that is opened comes from the current list.
        infoAdapter.setItems(actions.toList())
        setupDivider(flatDivider)
        handleIntentExtras(actions)
    }

    override fun showEmailEdit(email: Email) {
        showEmailDialog(email)
    }

    override fun showConfirmDialog(confirm: ChangePhoneResponse) {
        // The server message is shown first, then the response is kept for the code dialog and for
        // state saving.
        ToastUtils.show(this, confirm.message, false)
        pendingConfirmation = confirm
        showConfirmCodeDialog()
    }

    override fun hideLoading() {
        // Loading is reset in the presenter here, while the on-screen progress is handled by
        // showProgress elsewhere.
        presenter.setLoading(false)
    }

    override fun finishWithResult() {
        // runCatching swallows any failure from closeDialog, so the result is still set and the
        // activity still finishes.
        runCatching {
            closeDialog()
        }

        setResult(101)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a pending confirmation is saved; onCreate checks this key to reopen the code
        // dialog.
        pendingConfirmation?.let {
            outState.putParcelable("bundle_confirm_phone_number", it)
        }
    }

}
