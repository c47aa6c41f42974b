/*
 * Shows the list of orders for one group passed in through the launching intent, and drives the
 * list from a store: state goes to render, one-off events go to handleNews. Taps on orders, the
 * search field, the new-orders button and the banner are all turned into OrderListAction values
 * sent to store.accept. Results from the detail and onboarding screens come back through the two
 * result launchers and are also forwarded to the store as actions. onCreate must first check the
 * arguments, then set up the binding and views, then bind the store, and only then send Start.
 */
package com.priravik.feature.order_list.list.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.priravik.driver.feature.orderlist.OrderListAdapter as OrderAdapter
import banner.BannerData
import banner.BannerPopup
import com.priravik.driver.ui.activities.BaseActivity
import com.google.android.material.progressindicator.LinearProgressIndicator as o_2
import com.priravik.driver.feature.order.OrderActivity as OrderDetailActivity
import com.priravik.driver.feature.text.ScrollingTextView
import com.priravik.feature.order_list.advertising.ui.UniversalAdvertisingOnboardingActivity
import com.priravik.feature.order_list.databinding.ActivityOrderListBinding
import com.priravik.feature.order_list.list.presentation.Banner
import com.priravik.feature.order_list.list.presentation.NewOrdersInfo
import com.priravik.feature.order_list.list.presentation.OrderListArgs
import com.priravik.feature.order_list.list.presentation.OrderListFeature.OrderListAction
import com.priravik.feature.order_list.list.presentation.OrderListNews
import com.priravik.feature.order_list.list.presentation.OrderListState
import com.priravik.feature.order_list.list.presentation.OrderListType
import com.priravik.feature.order_list.list.presentation.createOrderListStore
import com.priravik.tea.errorOrNull
import com.priravik.tea.hasData
import com.priravik.tea.isLoading
import com.priravik.tea.retainedStore
import com.priravik.tea.bind
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import app.ui.LocaleKt
import components.ComponentHolder as HasComponentDependencies
import com.priravik.driver.extensions.applyStyle as disableUnderline
import ui.dpToPx
import ui.spToPx
import drawables.tintDrawable as tint
import inlineindicator.InLineIndicatorBinder as InLineIndicatorHelper
import intents.intentOf
import orderlist.OrderListComponent
import orderlist.R
import com.priravik.driver.domain.model.OrderShortInformation as OrderItem
import orders.buildAdapter
import app.badge.FiltersViewModel
import app.badge.BadgeCountViewModel as SystemProblemsMenu
import appbar.bindFilters as bindProgress
import appbar.bindSystemProblems as bindToActivity
import helpers.getErrorMessage as message
import viewhelpers.setTopMargin
import viewhelpers.show
import zones.ZoneListItem
import java.util.Locale
import common.R as CommonR
import design.R as DesignR
import strings.R as StringsR
import uikit.R as UiKitR

class OrderListActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after the argument check passes, so findViewById getters, render
     * and every setup helper depend on it being set first.
     */
    private lateinit var binding: ActivityOrderListBinding

    /**
     * Reused across showBanner calls and cleared by dismissBanner on stop, when the banner is
     * gone, and after a detail result.
     */
    private var bannerPopup: BannerPopup? = null

    // Dependencies come from the activity itself or, failing that, from the application.
    private val component by lazy(LazyThreadSafetyMode.NONE) {
        // The activity is checked first and the application second; if neither supplies
        // dependencies, an exception is thrown on first access.
        val context: Context = this
        val provider = context as? HasComponentDependencies
            ?: context.applicationContext as? HasComponentDependencies
            ?: throw Exception("not found " + HasComponentDependencies::class.java)
        // The map is keyed by the component class and holds a factory; a missing key gives null,
        // which fails the cast below and throws.
        val dependencies = provider.componentProviders()[OrderListComponent::class.java]?.invoke()
        dependencies as? OrderListComponent
            ?: throw Exception("$dependencies is not " + OrderListComponent::class.java)
    }

    /**
     * Built with this activity and handed to bindProgress together with the full-screen progress
     * bar in setupToolbarContent.
     */
    private val orderViewModel by viewModels<FiltersViewModel> { viewModelExtrasFactory { FiltersViewModel(this) } }

    /**
     * Built with this activity and handed to bindToActivity in setupToolbarContent.
     */
    private val newsViewModel by viewModels<SystemProblemsMenu> { viewModelExtrasFactory { SystemProblemsMenu(this) } }

    /**
     * Read once from the intent extra; null means the extra is missing or has the wrong type, and
     * onCreate then finishes.
     */
    private val args: OrderListArgs? by lazy { readArgs() }

    /**
     * Built by createStore on first access, which requires non-null args, so it must not be
     * touched before the check in onCreate.
     */
    private val store by retainedStore { createStore() }

    private val orderAdapter: OrderAdapter

    /**
     * Loaded lazily because loading needs the activity's resources, which are not ready while the
     * activity is being constructed.
     */
    private val showAnimation by lazy { createShowAnimation() }

    private val hideAnimation by lazy { createHideAnimation() }

    private val newOrdersTemplate by lazy { loadNewOrdersTemplate() }

    /**
     * Looked up on every access rather than cached, so it only works once binding is set.
     */
    private val progressIndicator: o_2
        get() = binding.root.findViewById(CommonR.id.progress_indicator)

    private val toolbar: Toolbar
        get() = binding.root.findViewById(CommonR.id.toolbar)

    /**
     * The adapter callbacks are method references that only reach the store when they are called,
     * so building the adapter here does not create the store.
     */
    init {
        orderAdapter = buildAdapter(
            onOrderSelected = ::onOrderSelected,
            onOrderAction = ::onOrderAction,
            onSearchSubmitted = ::onSearchSubmitted
        )
    }

    /**
     * Used to open onboarding; its callback reports a LaunchFailed action when the result is not
     * OK.
     */
    private val orderDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLaunchResultFailed)

    /**
     * Used to open order details; onDetailResult handles what the detail screen returns.
     */
    private val orderResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDetailResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here keeps the store from being created, because createStore would throw
        // without args.
        if (args == null) {
            finish()
            return
        }
        // If no binding comes back, setup stops and nothing is bound to the store.
        binding = setContentBinding(ActivityOrderListBinding::inflate, false) ?: return
        // The toolbar setup uses binding.vFullscreenProgressbar, so it has to run after the
        // binding exists.
        setupToolbarContent(toolbar)
        setupRecycler()
        setupNewOrdersButton()
        InLineIndicatorHelper.attach(this, binding.inLineIndicator)
        // Bound after all views are set up, so the first render can safely touch them.
        store.bind(this, ::render, ::handleNews)
        store.accept(OrderListAction.Start)
    }

    override fun onStop() {
        super.onStop()
        // A later showBanner call creates a fresh popup if the state still carries a banner.
        dismissBanner()
    }

    private fun dismissBanner() {
        bannerPopup?.dismiss()
        bannerPopup = null
    }

    /**
     * Each news type triggers exactly one screen-level effect: navigation, an error message, or a
     * scroll.
     */
    private fun handleNews(news: OrderListNews) {
        when (news) {
            is OrderListNews.Close -> finish()
            is OrderListNews.ShowError -> show(news.error)
            is OrderListNews.OpenOrder -> openOrderDetail(news.id)
            is OrderListNews.ShowFilters -> component.openFilters(this)
            is OrderListNews.OpenOnboarding -> openOnboarding()
            is OrderListNews.OpenFilters -> component.openOrders(this)
            is OrderListNews.ScrollToPosition -> scrollToPosition(news.position)
        }
    }

    private fun openOrderDetail(id: Long) {
        // Throws if the group info is missing, which cannot happen once onCreate has passed its
        // argument check.
        val info = requireNotNull(args?.orderGroupInfo)
        orderResultLauncher.launch(
            OrderDetailActivity.createIntent(
                this,
                "LIST",
                id,
                info.id,
                false
            )
        )
    }

    private fun openOnboarding() {
        val intent = intentOf()
        intent.setClass(this, UniversalAdvertisingOnboardingActivity::class.java)
        // A non-OK result from onboarding arrives at onLaunchResultFailed.
        orderDetailLauncher.launch(intent)
    }

    private fun onOrderSelected(order: OrderItem) {
        store.accept(OrderListAction.OrderSelected(order))
    }

    private fun onOrderAction(order: OrderItem) {
        store.accept(OrderListAction.OrderAction(order))
    }

    private fun onSearchSubmitted(query: String) {
        store.accept(OrderListAction.SearchSubmitted(query))
    }

    private fun render(state: OrderListState) {
        if (state.result.isLoading()) {
            progressIndicator.show()
        } else {
            progressIndicator.hide()
        }

        // Example: a count of 3 with Visible fills the template with 3, fades the button in only
        // if it was hidden, and then reserves space for it at the bottom of the list.
        if (state.newOrdersCount > 0 && state.newOrders is NewOrdersInfo.Visible) {
            binding.newOrdersButton.text = String.format(
                LocaleKt.resolveSystemLocale(Locale.getDefault()), newOrdersTemplate, state.newOrdersCount
            )
            if (binding.newOrdersButton.visibility != View.VISIBLE) {
                binding.newOrdersButton.startAnimation(showAnimation)
                binding.newOrdersButton.visibility = View.VISIBLE
            }
            // Posted so that it runs after layout, when the button's height is known.
            binding.newOrdersButton.post(::adjustListPadding)
        } else if (binding.newOrdersButton.visibility == View.VISIBLE) {
            // The bottom padding is cleared before hiding, so the list no longer leaves room for
            // the button.
            binding.rvOrders.setPadding(
                binding.rvOrders.paddingLeft,
                binding.rvOrders.paddingTop,
                binding.rvOrders.paddingRight,
                0
            )
            binding.newOrdersButton.startAnimation(hideAnimation)
            binding.newOrdersButton.visibility = View.GONE
        } else {
            binding.rvOrders.setPadding(
                binding.rvOrders.paddingLeft,
                binding.rvOrders.paddingTop,
                binding.rvOrders.paddingRight,
                0
            )
        }

        // The list is hidden whenever the result holds no data, for example during the first load
        // or after an error with nothing cached.
        binding.rvOrders.visibility = if (state.result.hasData()) View.VISIBLE else View.GONE

        orderAdapter.submit(state.result.requireData())

        showBanner(state.banner)

        // After the error is shown, ErrorShown is sent back to the store; any render whose state
        // still carries an error would show the message again.
        val exception = state.result.errorOrNull()
        if (exception != null) {
            show(message(this, exception))
            store.accept(OrderListAction.ErrorShown)
        }
    }

    /**
     * Keeps the last rows clear of the button. Example: a button 48 px tall gives a bottom padding
     * of 48 plus 30 dp converted to pixels.
     */
    private fun adjustListPadding() {
        binding.rvOrders.setPadding(
            binding.rvOrders.paddingLeft,
            binding.rvOrders.paddingTop,
            binding.rvOrders.paddingRight,
            binding.newOrdersButton.height + dpToPx(30)
        )
    }

    /**
     * A banner is shown only when it exists and has both an id and a time; otherwise any open
     * popup is dismissed.
     */
    private fun showBanner(banner: Banner?) {
        if (banner == null) {
            dismissBanner()
            return
        }
        val id = banner.id
        val time = banner.time

        if (id == null || time == null) {
            dismissBanner()
            return
        }

        // Blank banner text is replaced with the default banner string.
        val text = if (banner.text.isNotBlank()) banner.text else getString(StringsR.string.banner_default_text)

        // An existing popup is reused and given the new data on each render.
        bannerPopup = (bannerPopup ?: BannerPopup(this)).apply {
            show(
                BannerData(
                    text = text,
                    id = id,
                    time = time,
                    onClick = { onBannerClick(banner) }
                )
            )
        }
    }

    private fun onBannerClick(banner: Banner) {
        // Only the banner's orderId is passed to the store.
        store.accept(OrderListAction.BannerClick(banner.orderId))
    }

    private fun onDetailResult(result: ActivityResult) {
        val data = result.data
        // Only OK results that carry the requested order id are handled. The id is read with a
        // default of 0, and a missing message becomes an empty string.
        if (result.resultCode == Activity.RESULT_OK && data != null && data.hasExtra("requested_order_id")) {
            dismissBanner()
            store.accept(OrderListAction.OrderDetailResult(data.getLongExtra("requested_order_id", 0), data.getStringExtra("requested_order_message") ?: ""))
        }
    }

    /**
     * This scrolls so that item index position sits at the top edge with offset 0. If the layout
     * manager is not a GridLayoutManager, the cast throws ClassCastException.
     */
    private fun scrollToPosition(position: Int) {
        (binding.rvOrders.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * The navigation icon is tinted, and both the back arrow and the title view close the screen.
     */
    private fun setupToolbar(toolbar: Toolbar, view: View) {
        toolbar.navigationIcon = tint(
            ContextCompat.getDrawable(this, DesignR.drawable.ic_arrow_back),
            ColorStateList.valueOf(getColor(DesignR.color.icon_tint))
        )
        toolbar.setNavigationOnClickListener { onNavigationClick() }
        view.setOnClickListener { onCloseClick() }
    }

    private fun onNavigationClick() {
        finish()
    }

    private fun onCloseClick() {
        finish()
    }

    private fun setupNewOrdersButton() {
        binding.newOrdersButton.setOnClickListener { onNewOrdersClick() }
        // The top margin is 16 sp converted to pixels.
        setTopMargin(binding.newOrdersButton, spToPx(16))
    }

    private fun onNewOrdersClick() {
        store.accept(OrderListAction.NewOrdersClick)
    }

    private fun setupRecycler() {
        binding.rvOrders.adapter = orderAdapter
        // Setting the animator to null turns off item change animations. The cache keeps up to 6
        // off-screen item views before they are recycled.
        binding.rvOrders.itemAnimator = null
        binding.rvOrders.setItemViewCacheSize(6)
    }

    private fun setupSearch(item: MenuItem) {
        (item.actionView as? SearchView ?: return).run {
            // With an unbounded max width, the search field can span the whole toolbar.
            maxWidth = Int.MAX_VALUE
            queryHint = getString(StringsR.string.search_hint)
            disableUnderline()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // A null query is sent as an empty string. Returning true marks the submit as
                    // handled.
                    store.accept(OrderListAction.QuerySubmitted(query ?: ""))
                    return true
                }

                // Returning false on every change means typing alone sends nothing to the store;
                // only a submit does.
                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            },)
        }

        // The back callback is registered once, starts disabled and is enabled only while the
        // search is expanded. Returning true from both handlers lets the expand or collapse go
        // ahead.
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            // While the search is expanded, back collapses it instead of leaving the screen.
            private val listener = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    item.collapseActionView()
                }
            }.also { onBackPressedDispatcher.addCallback(it) }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                store.accept(OrderListAction.SearchCollapsed)
                listener.isEnabled = false
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                store.accept(OrderListAction.SearchExpanded)
                listener.isEnabled = true
                return true
            }
        })
    }

    private fun setupToolbarContent(toolbar: Toolbar) {
        // The menu must be inflated before the search item is looked up; the !! throws if the menu
        // has no search item.
        toolbar.inflateMenu(R.menu.order_list)
        val title = toolbar.findViewById<ScrollingTextView>(UiKitR.id.toolbar_title)

        val search = toolbar.menu.findItem(R.id.search)!!
        setupSearch(search)

        bindToActivity(this, newsViewModel, toolbar, ::onDemandStart)

        bindProgress(this, orderViewModel, toolbar, binding.vFullscreenProgressbar, ::onDemandStop)

        // Falls back to an empty title when the group info has none.
        title.text = args?.orderGroupInfo?.title ?: ""
        setupToolbar(toolbar, title!!)
    }

    private fun onDemandStart() {
        // Passes this activity to the component's onStart; bindToActivity calls this back.
        component.onStart(this)
    }

    private fun onDemandStop() {
        // Passes this activity to the component's onStop; bindProgress calls this back.
        component.onStop(this)
    }

    private fun createHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(this, UiKitR.anim.hide).apply {
            // The duration from the animation resource is overridden with the platform's short
            // animation time.
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }
    }

    private fun createShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(this, UiKitR.anim.show).apply {
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }
    }

    private fun onLaunchResultFailed(result: ActivityResult) {
        // Every non-OK result, including a cancel, becomes LaunchFailed with a plain Exception.
        if (result.resultCode != Activity.RESULT_OK) {
            store.accept(OrderListAction.LaunchFailed(Exception()))
        }
    }

    private fun createStore() = requireNotNull(args?.orderGroupInfo).let { info ->
        createOrderListStore(this, info.id, info.image, info.mapIcon, info.mapIconCluster, OrderListType.from(info.info))
    }

    private fun loadNewOrdersTemplate(): String = getString(StringsR.string.new_orders_count)

    private fun readArgs(): OrderListArgs? {
        // API 33 and newer use the typed overload; older versions use the deprecated call plus a
        // safe cast, so a value of the wrong type also yields null.
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_ZONE_INFO, OrderListArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_ZONE_INFO) as? OrderListArgs
        }
    }

    companion object {
        private const val EXTRA_ZONE_INFO = "extra_zone_info"

        fun start(context: Context, itemInfo: ZoneListItem.ZoneItemInfo) {
            // The zone fields are copied into the args, and the zone mode is passed alongside the
            // group info under the same key that readArgs reads.
            val intent = intentOf(
                EXTRA_ZONE_INFO to OrderListArgs(
                    OrderListArgs.OrderGroupInfo(
                        id = itemInfo.id,
                        title = itemInfo.zone.title,
                        image = itemInfo.zone.image,
                        mapIcon = itemInfo.zone.mapIcon,
                        mapIconCluster = itemInfo.zone.mapIconCluster,
                        info = itemInfo.zone.info,
                    ),
                    itemInfo.zone.mode
                )
            )
            intent.setClass(context, OrderListActivity::class.java)
            context.startActivity(intent)
        }

    }
}
