/*
 * Shows a menu screen as a list of grouped items and turns each tap into navigation, a dialog or a
 * presenter call. The presenter is resolved through Koin in onCreateView with this fragment as its
 * parameter, refreshed on every onStart, and its groups reach the adapter through showMenuGroups.
 * A tap is routed through three handlers in a fixed order: sub-menu type, then fixed item ids,
 * then item types. When a non-blank title argument is present the screen acts as a sub-menu, with
 * a back handler and no toolbar menu. A PanicView over the actions container controls whether sync
 * results trigger a reload.
 */
package com.priravik.driver.feature.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.priravik.R
import com.priravik.driver.app.Session
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.domain.model.MenuGroup
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.domain.model.VirtualCardProperties
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.feature.funds.ReplenishActivity
import com.priravik.driver.feature.gasstations.GasStationsActivity
import com.priravik.driver.feature.main.toolbar.ToolbarController
import com.priravik.driver.feature.moneytransfer.MoneyTransferToDriverActivity
import com.priravik.driver.feature.organization.OrganizationListActivity
import com.priravik.driver.common.contracts.ActivityContract
import com.priravik.driver.presentation.host.MenuHost
import com.priravik.driver.presentation.panic.PanicView
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.ui.activities.ShiftPurchaseActivity
import com.priravik.driver.ui.activities.WebViewActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.edittext.FormatEditText
import com.priravik.driver.widget.progressbar.LinearProgressBar
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements the callbacks that the presenter, handed this fragment at creation, can invoke:
 * showMenuGroups, showProgress, showMessage, showError and showVirtualCardConfirmation.
 */
class MenuFragment : BaseFragment(), AddressSearchPresenter, ActivityContract {
    /**
     * Assigned in onCreateView, so any use before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: MenuPresenter
    private lateinit var menuAdapter: ItemAdapter<MenuGroup, MenuGroupViewHolder>
    /**
     * Assigned at the end of onViewCreated; handlePanic and onSyncFinished depend on it.
     */
    private lateinit var panicView: PanicView
    private val menuTracker by inject<MenuTracker>()
    private val toolbarHelper = ToolbarController(this)

    /**
     * Returns true for every listed id even when the activity or host is null and nothing opens,
     * so handleItemType never sees those items; only unknown ids return false. "REFILL" passes
     * item.value to GasStationsActivity, while "GAS_STATIONS" passes null.
     */
    private fun handleItemId(item: SimpleListItem): Boolean {
        when (item.id) {
            "PROFILE" -> getHostCallbacks()?.openProfile()
            "PREFERENCES" -> getHostCallbacks()?.openPreferences()
            "GAS_STATIONS" -> activity?.let { GasStationsActivity.Companion.start(it, null) }
            "REFILL" -> activity?.let { GasStationsActivity.Companion.start(it, item.value) }
            "BUY_SHIFT" -> {
                activity?.let { ShiftPurchaseActivity.startShiftPurchase(it) }
            }
            "ADD_FUNDS" -> {
                activity?.let { ReplenishActivity.start(it) }
            }
            "SUPPORT" -> getHostCallbacks()?.openSupport()
            "ABOUT" -> getHostCallbacks()?.openAbout()
            "TRANSFER_MONEY" -> openMoneyTransfer()
            "ORGANIZATIONS" -> context?.let { 
                OrganizationListActivity.start(it)
            }
            "EXIT" -> getHostCallbacks()?.exitApp()
            "PANIC" -> handlePanic(item)
            else -> return false
        }
        return true
    }

    /**
     * Both item.value and item.title are force-unwrapped, so a "SubMenu" item missing either one
     * throws.
     */
    private fun handleSubMenu(item: SimpleListItem): Boolean {
        if (item.type == "SubMenu") {
            activity?.let { MenuActivity.Companion.launch(it, item.value!!, item.title!!) }
            return true
        }
        return false
    }

    /**
     * Returns false for unknown types, so such a tap does nothing.
     */
    private fun handleItemType(item: SimpleListItem): Boolean {
        when (item.type) {
            "Link" -> {
                openWebPage(item)
            }
            "OUTSIDE_LINK" -> {
                // item.value!! throws when an "OUTSIDE_LINK" item has no value.
                presenter.openExternalLink(item.value!!)
            }
            "ShowHint" -> {
                showHintDialog(item)
            }
            "Deeplink" -> {
                openDeeplink(item)
            }
            "VCARD_INFO" -> {
                showVirtualCardInfo(item)
            }
            "VCARD_PHONE" -> {
                presenter.requestVirtualCardPhone()
            }
            "CanBeSelected", "CanBeChecked" -> {
                selectItem(item)
            }
            else -> return false
        }
        return true
    }

    private fun openDeeplink(item: SimpleListItem) {
        menuTracker.trackItemClick(item)
        // The deeplink is only resolved inside this app
        val intent = Intent.parseUri(item.value, 0).apply {
            setPackage(Session.AppComponent.get().provideAppPackage())
        }
        // runCatching drops any failure from startActivity, for example ActivityNotFoundException
        // when no activity in this package matches, so the tap does nothing visible.
        runCatching {
            startActivity(intent)
        }
    }

    /**
     * The cast throws if a view's tag is not a SimpleListItem. Because ids are checked before
     * types, an item with id "EXIT" and type "Link" exits the app and never opens a web page.
     */
    private fun onItemClick(v: View) {
        val item = v.tag as SimpleListItem
        // Sub-menus first, then fixed item ids, then item types
        if (handleSubMenu(item)) return
        if (handleItemId(item)) return
        if (handleItemType(item)) return
    }

    /**
     * Only "VCARD_INFO" items react. The card number is copied with the label "VCARD_INFO", and
     * the toast shows only when a ClipboardManager was obtained; an empty number does nothing.
     */
    private fun onItemLongClick(v: View) {
        val item = v.tag as SimpleListItem
        if (item.type == "VCARD_INFO") {
            val cardNumber = VirtualCardProperties.createFrom(item).cardNumber
            if (cardNumber.isNotEmpty()) {
                (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let { manager ->
                    manager.setPrimaryClip(ClipData.newPlainText("VCARD_INFO", cardNumber))
                    showMessage(getString(R.string.virtual_card_in_clipboard))
                }
            }
        }
    }

    /**
     * An active option activates the panel. Otherwise a panel that is already shown is expanded
     * with showPanel, and only when it is hidden is the host asked for a panic with false.
     */
    private fun handlePanic(item: SimpleListItem) {
        if (item.isActiveOption) {
            panicView.activate()
        } else {
            if (panicView.isShown()) {
                panicView.showPanel()
            } else {
                getHostCallbacks()?.requestPanic(false)
            }
        }
    }

    private fun selectItem(item: SimpleListItem) {
        menuTracker.trackItemClick(item)
        presenter.onItemSelected(item)
    }

    /**
     * Tracking runs before the activity check, so the event is recorded even when nothing is
     * launched.
     */
    private fun openMoneyTransfer() {
        menuTracker.trackMoneyTransfer()
        activity?.let {
            MoneyTransferToDriverActivity.start(it)
        }
    }

    /**
     * Starts WebViewActivity for result with request code 207, passing the item title under
     * "web_tittle" and the value under "web_url".
     */
    private fun openWebPage(item: SimpleListItem) {
        activity?.let {
            ActivityLauncher.startForResult(
                it,
                WebViewActivity::class.java,
                207,
                "web_tittle" to item.title,
                "web_url" to item.value
            )
        }
    }

    /**
     * Shows item.value as the message; only the positive button notifies the presenter, and cancel
     * does nothing.
     */
    private fun showVirtualCardInfo(item: SimpleListItem) {
        Dialog.DialogBuilder(requireContext()).apply {
            setMessage(item.value)
            setPositiveButton(R.string.AcceptCaps)
            setPositiveAction {
                presenter.onVirtualCardConfirmed()
            }
            setNegativeButton(R.string.Cancel)
            show()
        }
    }

    private fun showHintDialog(item: SimpleListItem) {
        Dialog.DialogBuilder(requireContext()).apply {
            setMessage(item.hint)
            setPositiveButton(R.string.ok)
            show()
        }
    }

    /**
     * Returns null when the fragment has no arguments, which makes the screen a top-level menu.
     */
    private fun getArgumentTitle(): String? {
        return arguments?.let {
            MenuFragmentArgs.fromBundle(it).title
        }
    }

    /**
     * Null when the activity is not a MenuHost, in which case every host action becomes a silent
     * no-op.
     */
    private fun getHostCallbacks(): MenuHost? {
        return activity as? MenuHost
    }

    /**
     * Reloads only while a view exists and the panic panel is not shown, so a visible panic panel
     * is never replaced by a reload after sync.
     */
    override fun onSyncFinished(args: CheckArgs) {
        panicView.takeIf { view != null }
            ?.takeUnless { it.isShown() }
            ?.let { presenter.reload(false) }
    }

    override fun showMessage(msg: String) {
        ToastUtils.show(context, msg, false)
    }

    override fun showMenuGroups(groups: List<MenuGroup>) {
        // toList hands the adapter its own list instance rather than the caller's.
        menuAdapter.submitItems(groups.toList())
    }

    /**
     * Falls back to "main" when there are no arguments or the group code is null.
     */
    override fun getScreenName() = arguments?.let {
        MenuFragmentArgs.fromBundle(it).groupCode
    } ?: "main"

    /**
     * Does nothing once the view is gone.
     */
    override fun showProgress(visible: Boolean) {
        view?.findViewById<LinearProgressBar>(R.id.progress_loading)?.let {
            if (visible) {
                it.show()
            } else {
                it.hide()
            }
        }
    }

    /**
     * Hides the progress bar first so it does not keep running behind the base error handling.
     */
    override fun showError(e: Exception) {
        showProgress(false)
        super.showError(e)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before onStart, because onStart calls presenter.refresh.
        presenter = get {
            parametersOf(this@MenuFragment)
        }
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the menu reloads after returning from any screen launched from
        // it.
        presenter.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val backTitle = getArgumentTitle()
        // For example, a title of "  " counts as blank and keeps the top-level toolbar menu.
        val isSubMenu = backTitle.isNullOrBlank().not()
        if (isSubMenu) {
            toolbarHelper.setBackHandler(
                requireView().findViewById<MaterialToolbar>(R.id.toolbar),
                requireActivity()::onBackPressed
            )
        }
        toolbarHelper.setTitle(
            requireView().findViewById<MaterialToolbar>(R.id.toolbar),
            backTitle
        )
        if (isSubMenu.not()) {
            toolbarHelper.inflateMenu(
                requireView().findViewById<MaterialToolbar>(R.id.toolbar),
                R.menu.fragment_menu
            )
        }
        // Click and long-click listeners receive the row view, whose tag carries the
        // SimpleListItem.
        menuAdapter = ItemAdapter<MenuGroup, MenuGroupViewHolder>().apply {
            viewHolderFactory = MenuItemBinder
            onItemClickListener = { view ->
                onItemClick(view)
            }
            onItemLongClickListener = { view ->
                onItemLongClick(view)
            }
            emptyView = createEmptyView()
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerViewMenu)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = menuAdapter
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))

        // Passes true when the fragment is being restored from saved state.
        menuTracker.trackScreenOpen(savedInstanceState != null)

        // The panel's action button triggers the same reload, with false, that onSyncFinished
        // uses.
        panicView = PanicView(requireView().findViewById<LinearLayout>(R.id.container_actions)).apply {
            setActionClickListener(View.OnClickListener {
                presenter.reload(false)
            })
        }
    }

    /**
     * The dialog is titled with the item value, and the code field's raw text is submitted only on
     * the positive button.
     */
    override fun showVirtualCardConfirmation(virtualCardInfo: SimpleListItem) {
        val layout = layoutInflater.inflate(R.layout.dialog_confirmation_code, null)
        val pinCode = layout.findViewById<View>(R.id.short_code) as FormatEditText
        // Focus is requested before showWithKeyboard so the keyboard opens on the code field.
        pinCode.requestFocus()
        Dialog.DialogBuilder(requireContext()).apply {
            setTitle(virtualCardInfo.value)
            setView(layout)
            setPositiveButton(R.string.AcceptCaps)
            setPositiveAction {
                presenter.submitVirtualCardCode(pinCode.getRawText())
            }
            setNegativeButton(R.string.Cancel)
            showWithKeyboard()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
