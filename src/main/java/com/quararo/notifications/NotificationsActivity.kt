/*
 * Shows the notification list, filled from NotificationsViewModel by LiveData observers that drive
 * the adapter, the empty view, the toolbar title and the select-all and delete menu items. Rows
 * come in two kinds, which share header, title, button, date, check box and background binding:
 * legacy text items and push items whose HTML content is rendered in a WebView. Selection mode
 * starts with a long press; from then on, a click toggles a row's check box and the toolbar shows
 * a back arrow and the selected count. The companion builds the PendingIntent that opens the
 * screen from a push. `onNewIntent` sets a flag so that the next list update scrolls to the top.
 */
package com.quararo.notifications

import adapter.AdapterBuilder
import adapter.DelegateAdapter
import adapter.DelegateBuilder
import adapter.DiffCallbackBuilder
import adapter.DelegateViewHolder
import analytics.ScreenTracker
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.priravik.driver.common.AppSoundSettings as ApplicationCommon
import app.badge.FiltersViewModel
import app.badge.BadgeCountViewModel as SystemProblemsMenu
import appbar.bindFilters
import appbar.bindSystemProblems
import com.priravik.driver.ui.activities.BaseActivity
import coil.load
import colors.contrastTextColor
import colors.parseColor
import com.priravik.remote.dto.push.PushMessage
import com.priravik.remote.dto.push.PushMessageButton
import com.priravik.remote.dto.push.PushMessageParams
import com.priravik.driver.widget.PriravikProgressBar
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import components.Component
import components.ComponentHolder
import databinding.ItemNotificationBinding
import databinding.ItemNotificationHtmlBinding
import app.driver.status.DeepLinkRouter
import di.appComponent
import drawables.tintDrawable
import dimens.dpToPx
import extensions.setHtml
import formatting.CountFormatter
import helpers.formatMessage
import helpers.getErrorMessage
import helpers.loadHtmlContent
import helpers.normalizeText
import helpers.setTitleText
import helpers.showMessage
import intents.intentOf
import intents.PendingIntentFlags.flags as pendingIntentFlags
import navigation.Router
import navigation.handlePushButton
import notifications.R
import push.PushOpenHandler
import screens.Screen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import common.R as CommonR
import design.R as DesignR
import localization.R as LocalizationR

class NotificationsActivity : BaseActivity() {

    // Looks the router up among the components of this context or of the application
    private val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        var context: Context = this
        if (context !is ComponentHolder) {
            context = context.applicationContext
            if (context !is ComponentHolder) {
                throw Exception("not found " + ComponentHolder::class.java)
            }
        }
        // The provider map is keyed by the Router class. A missing provider, or one that returns
        // null or a non-Router value, ends in the exception below rather than a null router.
        @Suppress("UNCHECKED_CAST")
        val provider = (context as ComponentHolder).componentProviders()[Router::class.java] as (() -> Component?)?
        val component = provider?.invoke()
        if (component !is Router) {
            throw Exception("$component is not " + Router::class.java)
        }
        component
    }

    private val viewModel: NotificationsViewModel by viewModels {
        viewModelExtrasFactory { NotificationsViewModel(this) }
    }

    private val progressViewModel: FiltersViewModel by viewModels {
        viewModelExtrasFactory { FiltersViewModel(this) }
    }

    private val listViewModel: SystemProblemsMenu by viewModels {
        viewModelExtrasFactory { SystemProblemsMenu(this) }
    }

    /**
     * Turns the selected count into the text shown in the selection-mode title.
     */
    private val pluralizer by lazy(LazyThreadSafetyMode.NONE) { CountFormatter() }

    /**
     * Built on first access, from `setupRecyclerView`, so the diff callback and the delegates can
     * read the view model.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * Uses day, full month name, year and 24-hour time in the device's default locale. It is only
     * used from `bindDate`, on the main thread.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault())

    /**
     * Captured in `setupRecyclerView`, so it stays null (and `onNewIntent` cannot scroll) until
     * the list is set up.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    private lateinit var selectAllMenuItem: MenuItem
    private lateinit var deleteMenuItem: MenuItem

    /**
     * Set by `onNewIntent` and cleared by the first list commit after it. This way the scroll also
     * lands once the fresh items are in place, not only on the old list.
     */
    private var scrollToTopPending = false

    /**
     * Because the launching intent is SINGLE_TOP, a notification tapped while this screen is on
     * top arrives here instead of creating a new instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        scrollToTopPending = true
        layoutManager?.scrollToPosition(0)
    }

    override fun onStart() {
        super.onStart()

        ScreenTracker.trackScreen(this, Screen.Notifications)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before the base class creates any views.
        setTheme(DesignR.style.AppTheme)

        createActivity(savedInstanceState, true)

        // The push-open event is reported only on a fresh start. A recreated activity, such as
        // after rotation, has a saved state and skips it.
        if (savedInstanceState == null && intent.getBooleanExtra("extra_notification_from_push", false)) {
            createPushHandler().handleOpen(
                intent.getStringExtra("extra_push_message_id"),
                intent.getStringExtra("extra_push_message_type")
            )
        }

        setContentLayout(R.layout.activity_notifications, false)

        // When the base class reports that no content was created, nothing is bound and no
        // observers are registered.
        if (!contentCreated) {
            return
        }

        // `setupToolbar` must run before `observeViewModel`. The observers touch the lateinit menu
        // items, which would throw if they were still unassigned.
        setupToolbar()
        bindBottomBar()
        observeViewModel()
        setupRecyclerView()

        viewModel.error.observe(this) { onError(it) }

        viewModel.finishEvent.observe(this) { onFinishRequested() }
    }

    /**
     * Back is left to the view model, which can leave selection mode. The screen closes only when
     * the view model emits `finishEvent`.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(CommonR.id.toolbar)

        toolbar.setTitleText(getString(LocalizationR.string.notifications))

        toolbar.inflateMenu(R.menu.notifications)

        toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }

        selectAllMenuItem = toolbar.menu.findItem(R.id.menuSelectAll)

        deleteMenuItem = toolbar.menu.findItem(R.id.menuDelete)

        bindSystemProblems(this, listViewModel, toolbar) {
            onRefreshRequested()
        }

        val progressBar = findViewById<PriravikProgressBar>(R.id.vProgress)
        bindFilters(this, progressViewModel, toolbar, progressBar) {
            onRetryRequested()
        }
    }

    private fun observeViewModel() {
        // Holds the latest selection mode, which the count observer needs when it picks the title.
        var selectionMode = false

        val toolbar: Toolbar = findViewById(CommonR.id.toolbar)
        val backButton = toolbar.findViewById<View>(CommonR.id.toolbarBack)

        viewModel.selectionMode.observe(this) { isSelectionMode ->
            selectionMode = isSelectionMode

            updateToolbarNavigation(toolbar, backButton, isSelectionMode)

            selectAllMenuItem.isVisible = isSelectionMode
        }

        // For example, a count of 3 in selection mode shows the selected_count string with the
        // formatted "3" and reveals the delete item. A count of 0 hides delete.
        viewModel.selectedCount.observe(this) { count ->
            deleteMenuItem.isVisible = count > 0

            toolbar.setTitleText(
                if (!selectionMode) {
                    getString(LocalizationR.string.notifications)
                } else {
                    getString(LocalizationR.string.selected_count, pluralizer.format(count))
                }
            )
        }

        // The select-all icon shows a checked or unchecked box to mirror whether every item is
        // selected.
        viewModel.allSelected.observe(this) { isAllSelected ->
            selectAllMenuItem.setIcon(
                if (isAllSelected) {
                    DesignR.drawable.ic_checkbox_checked
                } else {
                    DesignR.drawable.ic_checkbox_unchecked
                }
            )
        }
    }

    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = findViewById(R.id.vList)

        // Keeps up to six offscreen rows bound, so scrolling back over them reuses their views and
        // loaded pages instead of rebinding.
        recyclerView.setItemViewCacheSize(6)
        layoutManager = recyclerView.layoutManager
        recyclerView.adapter = adapter

        viewModel.items.observe(this) { list ->
            adapter.submitList(list) {
                if (scrollToTopPending) {
                    scrollToTopPending = false
                    layoutManager?.scrollToPosition(0)
                }
            }
        }

        viewModel.listVisible.observe(this) { isHasItems ->
            recyclerView.isVisible = isHasItems
        }
    }

    private fun createAdapter(): DelegateAdapter<NotificationItem> {
        val builder = AdapterBuilder<NotificationItem>(emptyList())

        // The selection mode seen at the last list commit. It is updated by `onListsChanged` and
        // read by `areContentsTheSame`.
        var wasSelectionMode = false

        builder.diffCallback(DiffCallbackBuilder<NotificationItem>().apply {
            areItemsTheSame { item1, item2 ->
                item1.id == item2.id
            }

            // Items are rebound when the selection mode has changed since the last list update
            areContentsTheSame { item1, item2 ->
                val isSelectionMode = viewModel.selectionMode.value == true

                // For example, if the mode was off at the last commit and is now on, every pair
                // compares as changed. All visible rows are then rebound and their check boxes
                // appear.
                item1 == item2 && wasSelectionMode == isSelectionMode
            }
        }.build())

        // Records the mode after each list change, so later diffs only force a rebind when the
        // mode actually flips.
        builder.onListsChanged { _, _ ->
            wasSelectionMode = viewModel.selectionMode.value == true
        }

        builder.addDelegate(DelegateBuilder<NotificationItem.LegacyItem>().apply {
            itemClass(NotificationItem.LegacyItem::class.java)
            layout(R.layout.item_notification)
            content { item -> bindNotificationView(itemView, item) }
            // Every time a row is attached it reports its message as shown, including when the
            // same row is attached again after scrolling.
            attached { item -> onLegacyItemAttached(this, item) }
        })

        builder.addDelegate(DelegateBuilder<NotificationItem.PushItem>().apply {
            itemClass(NotificationItem.PushItem::class.java)
            layout(R.layout.item_notification_html)
            content { item -> bindPushItemView(itemView, item) }
            attached { item -> onPushItemAttached(this, item) }
            // Only the HTML rows have a recycle hook, which stops a page load that is still
            // running in the reused WebView.
            recycled { onItemRecycled(this) }
        })

        return builder.build()
    }

    private fun bindPushItemView(view: View, item: NotificationItem) {
        with(ItemNotificationHtmlBinding.bind(view)) {
            bindBackground(item.message, vPushContent)

            bindCheckBox(item, view, vSelect)

            bindHeader(
                message = item.message,
                container = vPushContent,
                imageContainer = vImageProgress,
                imageHolder = vImage,
                headerView = vHeaderText,
                imageView = vIcon
            )

            bindTitle(item.message, vTitle)

            bindButtons(
                message = item.message,
                firstButton = vButtons.btnPositive,
                secondButton = vButtons.btnNegative,
                thirdButton = vButtons.btnNeutral,
                buttonsOnLine = vButtons.root,
                divider = vButtons.btnNeutralBottomSpacer
            )

            bindDate(item.message, vDate)

            // Pages are fetched without the cache and scaled to fit the view's width, with no
            // on-screen zoom buttons.
            vWebContent.settings.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                loadWithOverviewMode = true
                displayZoomControls = false
            }

            // A new client is set on every bind, tied to this row's binding, so the progress
            // toggling targets the right row.
            vWebContent.webViewClient = ContentWebViewClient(this)

            val htmlContent = item.message.getButtons()?.getHtmlContent()

            // The previous page is cleared when there is no HTML content.
            if (htmlContent == null || !htmlContent.hasAnyContent()) {
                vWebContent.loadUrl("about:blank")
                // Wrap-content height lets the blank page collapse instead of keeping the previous
                // item's size.
                vWebContent.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                return
            }

            vWebContent.updateLayoutParams {
                // Content with a source gets a fixed height of 200 dp converted to pixels. Other
                // content wraps to its own height.
                height = if (htmlContent.hasSource()) {
                    dpToPx(this@NotificationsActivity, 200)
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            vWebContent.loadHtmlContent(htmlContent)
        }
    }

    private fun bindCheckBox(
        item: NotificationItem,
        view: View,
        checkBox: CheckBox
    ) {
        checkBox.isVisible = isSelectionMode()

        // The old listener is cleared first. Otherwise, setting the checked state of a recycled
        // box would call `setSelected` for the row's previous message.
        checkBox.setOnCheckedChangeListener(null)

        checkBox.isChecked = item.isChecked

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSelected(item.message, isChecked)
        }

        // A click toggles the box only in selection mode, and the checked-change listener then
        // reports it to the view model.
        view.setOnClickListener {
            if (isSelectionMode()) {
                checkBox.isChecked = !checkBox.isChecked
            }
        }

        // Outside selection mode, a long press selects this message and consumes the event. Inside
        // it, the event is left unconsumed.
        view.setOnLongClickListener {
            val isSelectionMode = isSelectionMode()
            if (!isSelectionMode) {
                viewModel.setSelected(item.message, true)
            }
            !isSelectionMode
        }
    }

    private fun isSelectionMode(): Boolean = viewModel.selectionMode.value == true

    private fun bindNotificationView(view: View, item: NotificationItem) {
        with(ItemNotificationBinding.bind(view)) {
            bindBackground(item.message, vPushContent)

            bindCheckBox(item, view, vSelect)

            bindHeader(
                message = item.message,
                container = vPushContent,
                imageContainer = vImageProgress,
                imageHolder = vImage,
                headerView = vHeaderText,
                imageView = vIcon
            )

            bindTitle(item.message, vTitle)

            bindButtons(
                message = item.message,
                firstButton = vButtons.btnPositive,
                secondButton = vButtons.btnNegative,
                thirdButton = vButtons.btnNeutral,
                buttonsOnLine = vButtons.root,
                divider = vButtons.btnNeutralBottomSpacer
            )

            bindDate(item.message, vDate)

            // A null message becomes an empty string, and the result then goes through
            // `normalizeText`.
            vMessage.setHtml(item.message.getMessage()?.let { formatMessage(it) } ?: "")
            vMessage.text = normalizeText(vMessage.text)
        }
    }

    private fun onItemRecycled(holder: DelegateViewHolder) {
        val binding = ItemNotificationHtmlBinding.bind(holder.itemView)
        binding.vWebContent.stopLoading()
    }

    private fun onLegacyItemAttached(holder: DelegateViewHolder, item: NotificationItem.LegacyItem) {
        viewModel.markShown(item.message)
    }

    private fun onPushItemAttached(holder: DelegateViewHolder, item: NotificationItem.PushItem) {
        viewModel.markShown(item.message)
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuSelectAll -> {
                viewModel.toggleSelectAll()
            }
            R.id.menuDelete -> {
                viewModel.deleteSelected()
            }
        }
        // Returns true for every id, including ones not handled above.
        return true
    }

    private fun createPushHandler() = PushOpenHandler(appComponent(this).pushEvents())

    private fun getAppSettings(): DeepLinkRouter? = appComponent(this).deepLinkRouter()

    /**
     * Called from the callback that `bindSystemProblems` receives.
     */
    private fun onRefreshRequested() {
        router.openSystemProblems(this)
    }

    /**
     * Called from the callback that `bindFilters` receives.
     */
    private fun onRetryRequested() {
        router.openFilters(this)
    }

    private fun onFinishRequested() {
        finish()
    }

    private fun bindBottomBar() {
        findViewById<View>(CommonR.id.bottomBar).visibility = View.GONE

        val emptyView = findViewById<View>(R.id.vEmpty)

        viewModel.emptyVisible.observe(this) {
            emptyView.isVisible = it
        }
    }

    private fun bindDate(
        message: PushMessage,
        date: TextView
    ) {
        // If reading or formatting the date throws, the result is an empty string and the date
        // view is hidden.
        val formattedDate = runCatching {
            dateFormat.format(Date(message.getDate()))
        }.getOrDefault("")

        date.text = formattedDate
        date.isVisible = formattedDate.isNotBlank()
    }

    private fun bindHeader(
        message: PushMessage,
        container: View,
        imageContainer: View,
        imageHolder: ImageView,
        headerView: TextView,
        imageView: ImageView
    ) {
        // Tags the content view with the message id.
        container.tag = message.getId()

        val header: PushMessageParams.CustomHeader? = message.getButtons()?.getCustomHeader()

        if (header == null) {
            hideHeader(imageHolder, imageContainer, headerView, imageView)
            return
        }

        when {
            header.hasImage() -> {
                loadImageHeader(
                    headerView,
                    imageView,
                    imageContainer,
                    imageHolder,
                    checkNotNull(header.getImageUrl())
                )
            }
            header.hasIcon() -> {
                loadIconHeader(
                    imageHolder,
                    imageContainer,
                    headerView,
                    imageView,
                    checkNotNull(header.getIconUrl())
                )
            }
            header.hasHeaderWithBackground() -> {
                showTextHeader(
                    imageHolder,
                    imageContainer,
                    imageView,
                    headerView,
                    checkNotNull(header.getHeaderBackground()),
                    checkNotNull(header.getHeader())
                )
            }
        }
    }

    private fun loadImageHeader(
        headerView: TextView,
        iconView: ImageView,
        imageContainer: View,
        imageHolder: ImageView,
        imageUrl: String
    ) {
        headerView.isVisible = false
        iconView.isVisible = false
        // The image container is shown while loading and hidden again on success or error. On
        // success only the image stays visible.
        imageContainer.isVisible = true

        // A blank URL hides both the image and its container without starting a load.
        if (imageUrl.isBlank()) {
            imageHolder.isVisible = false
            imageContainer.isVisible = false
            return
        } else {
            imageHolder.isVisible = true
        }

        imageHolder.load(imageUrl) {
            listener(
                onError = { _, _ ->
                    imageHolder.isVisible = false
                    imageContainer.isVisible = false
                },
                onSuccess = { _, _ ->
                    imageHolder.isVisible = true
                    imageContainer.isVisible = false
                }
            )
        }
    }

    private fun loadIconHeader(
        imageHolder: ImageView,
        imageContainer: View,
        headerView: TextView,
        imageView: ImageView,
        imageUrl: String
    ) {
        imageHolder.isVisible = false
        imageContainer.isVisible = false
        headerView.isVisible = false

        // A blank URL hides the icon. Otherwise, the icon stays visible unless loading fails.
        if (imageUrl.isBlank()) {
            imageView.isVisible = false
            return
        } else {
            imageView.isVisible = true
        }

        imageView.load(imageUrl) {
            listener(
                onError = { _, _ ->
                    imageView.isVisible = false
                },
                onSuccess = { _, _ ->
                    imageView.isVisible = true
                }
            )
        }
    }

    private fun showTextHeader(
        imageHolder: ImageView,
        imageContainer: View,
        icon: ImageView,
        headerView: TextView,
        headerColor: String,
        headerText: String
    ) {
        imageHolder.isVisible = false
        imageContainer.isVisible = false
        icon.isVisible = false
        headerView.isVisible = true

        headerView.apply {
            text = headerText
            // The same color string sets the background and picks a contrasting text color.
            setBackgroundColor(parseColor(headerColor))
            setTextColor(contrastTextColor(headerColor))
        }
    }

    private fun hideHeader(imageHolder: ImageView, imageContainer: View, headerView: TextView, imageView: ImageView) {
        imageHolder.isVisible = false
        imageContainer.isVisible = false
        headerView.isVisible = false
        imageView.isVisible = false
    }

    private fun bindButtons(
        message: PushMessage,
        firstButton: Button,
        secondButton: Button,
        thirdButton: Button,
        buttonsOnLine: View,
        divider: View
    ) {
        // Buttons map to slots 0, 1 and 2 of the message's buttons. Each click handler looks its
        // spec up again at click time. When `handlePushButton` returns true, the screen finishes
        // on phones but stays open on tablets. URLs go through the router with an empty third
        // argument.
        bindButton(firstButton, message.getButtons()?.findButton(0))
        firstButton.setOnClickListener {
            val buttonSpec = message.getButtons()?.findButton(0)
            if (buttonSpec != null && handlePushButton(message, this, buttonSpec, getAppSettings()) { url ->
                    router.openUrl(this, url, "")
                }
            ) {
                if (!ApplicationCommon.isTablet) {
                    finish()
                }
            }
        }

        // The first button has to be bound first, because its visibility decides this one's. For
        // example, if the first button is visible and this one has no spec, this one becomes
        // INVISIBLE rather than GONE and keeps its space in the row.
        bindActionButton(secondButton, message.getButtons()?.findButton(1), isNeedInvisible = firstButton.isVisible)
        secondButton.setOnClickListener {
            val buttonSpec = message.getButtons()?.findButton(1)
            if (buttonSpec != null && handlePushButton(message, this, buttonSpec, getAppSettings()) { url ->
                    router.openUrl(this, url, "")
                }
            ) {
                if (!ApplicationCommon.isTablet) {
                    finish()
                }
            }
        }

        bindButton(thirdButton, message.getButtons()?.findButton(2))
        thirdButton.setOnClickListener {
            val buttonSpec = message.getButtons()?.findButton(2)
            if (buttonSpec != null &&
                handlePushButton(message, this, buttonSpec, getAppSettings()) { url ->
                    router.openUrl(this, url, "")
                }) {
                if (!ApplicationCommon.isTablet) {
                    finish()
                }
            }
        }

        // For example, if only the third button is visible, the divider stays hidden. The whole
        // row is hidden when no button is visible.
        divider.isVisible = thirdButton.isVisible && (secondButton.isVisible || firstButton.isVisible)
        buttonsOnLine.isVisible = thirdButton.isVisible || secondButton.isVisible || firstButton.isVisible
    }

    private fun bindActionButton(
        actionButton: Button,
        actionButtonSpec: PushMessageButton?,
        isNeedInvisible: Boolean
    ) {
        actionButton.text = actionButtonSpec?.getText() ?: ""
        if (isNeedInvisible) {
            // The button is shown when its spec is marked visible or is active, and a null spec
            // counts as neither.
            actionButton.visibility = if (actionButtonSpec?.isVisible() == true || isActiveButton(actionButtonSpec)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else {
            actionButton.isVisible = actionButtonSpec?.isVisible() == true || isActiveButton(actionButtonSpec)
        }
    }

    private fun bindButton(actionButton: Button, actionButtonSpec: PushMessageButton?) {
        actionButton.text = actionButtonSpec?.getText() ?: ""
        actionButton.isVisible = actionButtonSpec?.isVisible() == true || isActiveButton(actionButtonSpec)
    }

    private fun isActiveButton(button: PushMessageButton?): Boolean = button != null && button.isActive()

    private fun bindTitle(
        message: PushMessage,
        title: TextView
    ) {
        title.text = message.getTitle()

        // The title view is hidden when the title is null or blank.
        title.isVisible = !message.getTitle().isNullOrBlank()
    }

    /**
     * Selected messages get the highlight color, and all others get the normal background.
     */
    private fun bindBackground(message: PushMessage, view: View) = view.setBackgroundColor(
        getColor(if (message.isSelected()) R.color.notification_selected else R.color.notification_background)
    )

    /**
     * Only errors for which `getErrorMessage` returns a message are shown, and the rest are
     * dropped.
     */
    override fun onError(it: Exception) {
        val destination = getErrorMessage(this, it)

        if (destination != null) {
            showMessage(this, destination)
        }
    }

    private fun updateToolbarNavigation(
        toolbar: Toolbar,
        backButton: View,
        isSelectionMode: Boolean
    ) {
        // On phones, outside selection mode, there is no navigation icon and the back button does
        // nothing. Tablets always get the back arrow.
        if (!isSelectionMode && !ApplicationCommon.isTablet) {
            toolbar.navigationIcon = null
            backButton.setOnClickListener(null)
            return
        }

        val navigationIcon = ContextCompat.getDrawable(this, DesignR.drawable.ic_arrow_back)
        val tintedNavigationIcon = tintDrawable(
            navigationIcon,
            ColorStateList.valueOf(getColor(DesignR.color.toolbar_icon))
        )

        toolbar.navigationIcon = tintedNavigationIcon

        // Both the navigation icon and the toolbar's back view go through `onBackPressed`, and so
        // through `viewModel.onBack`.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        /**
         * NEW_TASK allows starting from a non-activity context, and SINGLE_TOP sends the intent to
         * `onNewIntent` when this screen is already on top. The push extras are added only when
         * `showFromPush` is true, and `onCreate` reads them under the same keys.
         */
        fun createPendingIntent(
            context: Context,
            requestCode: Int,
            showFromPush: Boolean,
            pushMessageId: String?,
            pushMessageType: String?
        ): PendingIntent {
            val intent = intentOf().apply {
                setClass(context, NotificationsActivity::class.java)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                if (showFromPush) {
                    putExtra("extra_notification_from_push", showFromPush)
                    putExtra("extra_push_message_id", pushMessageId)
                    putExtra("extra_push_message_type", pushMessageType)
                }
            }

            return PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags())
        }
    }
}
