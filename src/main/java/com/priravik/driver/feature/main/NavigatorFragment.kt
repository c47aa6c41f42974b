/*
 * Drives the driver's main map screen: a map with order markers, hidden-order markers, the order
 * route, a client marker and an along-way marker, plus a swipeable order-card sheet, an order-info
 * bottom sheet, a toolbar, an auto button and status widgets. Activity- and fragment-scoped view
 * models publish state as LiveData or flows, and onViewCreated subscribes each one and pushes
 * values into views or map elements. setupMap must create the map elements before the collectors
 * that use them start, because those fields throw until assigned. Map touches feed a shared flow
 * that hides the cards for a moment, and onStop/onStart settle any re-show still pending.
 */
package com.priravik.driver.feature.main

import androidx.core.view.WindowInsetsCompat
import actionbutton.ActionButtonClickListener
import analytics.NavigatorAnalytics
import analytics.onScreenShown
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import autobutton.AutoButtonViewModel
import autobutton.ToolbarStatusViewModel
import autobutton.setupAutoButton
import autobutton.setupAutoButtonToolbar
import autobutton.setupToolbarStatus
import bottomsheet.doOnSlide
import bottomsheet.hide
import bottomsheet.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.priravik.driver.feature.order.OrderActivity
import connectivity.ConnectivityConditionsBinder
import coreui.launchOnStarted
import databinding.FragmentNavigatorBinding
import di.appComponent
import dialogs.InLineInfoDialog
import driver.R
import element.OrderRoute
import element.PointMarker
import enableinline.EnableInLineBinder
import inlineindicator.InLineIndicatorBinder
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import livedata.observeNotNull
import location.MapLocationPresenter
import mapextensions.fitMapToPoints
import mapextensions.moveCameraToPoints
import mapextensions.withMapAndStyle
import mapscreen.BaseMapFragment
import mapscreen.MapFollowing
import mapscreen.MapPosition
import mapscreen.bindMapStyle
import mapscreen.moveLayersToTop
import mapstyle.MapStyleProvider
import maptouch.MapTouchListener
import marker.AlongWayOrderMarker
import menubadge.MenuBadgeBinder
import messages.errorMessage
import messages.showMessage
import navigator.ClientMarkerViewModel
import navigator.InfoSheetStateViewModel
import navigator.MapStateViewModel
import navigator.OrderInfoSheetViewModel
import navigator.OrderInfoViewModel
import navigator.OrderRouteViewModel
import notices.NoticeViewModel
import notices.setupNotices
import ordercards.OrderCard
import ordercards.orderCardsAdapter
import orderinfo.createOrderInfoPresenter
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.style.layers.TransitionOptions
import problems.SystemProblemsViewModel
import problems.bindSystemProblemWarning
import routing.ScreenRouter
import session.DriverSession
import statuspanel.createStatusPanelController
import com.priravik.driver.feature.main.toolbar.ToolbarController
import by.kirich1409.viewbindingdelegate.viewBinding
import viewmodel.ViewModelFactory
import ui.dpToPx
import viewutils.scrollIdlePositions
import windowinsets.doOnApplyWindowInsets
import coreui.R as CoreR
import designsystem.R as DesignR

class NavigatorFragment : BaseMapFragment(R.layout.fragment_navigator) {

    /**
     * Lazy without synchronization, so it must only be touched from the main thread, as all
     * lifecycle callbacks here are.
     */
    private val screenRouter by lazy(LazyThreadSafetyMode.NONE) { ScreenRouter(this) }
    private val binding by viewBinding(FragmentNavigatorBinding::bind)
    /**
     * viewModels scopes this to the fragment, so its state is dropped with the fragment; the
     * activityViewModels fields below share one instance with the hosting activity and its other
     * fragments.
     */
    private val orderInfoSheetViewModel by viewModels<OrderInfoSheetViewModel>(factoryProducer = {
        ViewModelFactory { OrderInfoSheetViewModel(requireContext()) }
    })
    private val toolbarController by lazy(LazyThreadSafetyMode.NONE) { ToolbarController(this) }
    private val autoButtonViewModel by activityViewModels<AutoButtonViewModel>(factoryProducer = {
        ViewModelFactory { AutoButtonViewModel(requireContext()) }
    })
    private val toolbarStatusViewModel by activityViewModels<ToolbarStatusViewModel>(factoryProducer = {
        ViewModelFactory { ToolbarStatusViewModel(requireContext()) }
    })
    private val systemProblemsViewModel by activityViewModels<SystemProblemsViewModel>(factoryProducer = {
        ViewModelFactory { SystemProblemsViewModel(requireContext()) }
    })
    private val noticeViewModel by activityViewModels<NoticeViewModel>(factoryProducer = {
        ViewModelFactory { NoticeViewModel(requireContext()) }
    })
    /**
     * Default lazy, so the tracker is looked up on first use, which can be inside the
     * onScreenShown callback or a card click, not at construction.
     */
    private val analytics by lazy { NavigatorAnalytics(appComponent(this).navigatorAnalyticsTracker()) }
    private val mapViewModel by activityViewModels<NavigatorMapViewModel>(factoryProducer = {
        ViewModelFactory { NavigatorMapViewModel(requireContext()) }
    })
    private val statusPanelController by lazy(LazyThreadSafetyMode.NONE) {
        createStatusPanelController(requireContext())
    }
    private val orderInfoViewModel by viewModels<OrderInfoViewModel>(factoryProducer = {
        ViewModelFactory { OrderInfoViewModel(requireContext()) }
    })
    private val mapStyleProvider by lazy(LazyThreadSafetyMode.NONE) { MapStyleProvider(requireContext()) }
    private val orderInfoPresenter by lazy(LazyThreadSafetyMode.NONE) {
        createOrderInfoPresenter(requireContext())
    }
    private val orderRouteViewModel by viewModels<OrderRouteViewModel>(factoryProducer = {
        ViewModelFactory { OrderRouteViewModel(requireContext()) }
    })
    private val infoSheetStateViewModel by viewModels<InfoSheetStateViewModel>(factoryProducer = {
        ViewModelFactory { InfoSheetStateViewModel(requireContext()) }
    })
    private val clientMarkerViewModel by viewModels<ClientMarkerViewModel>(factoryProducer = {
        ViewModelFactory { ClientMarkerViewModel(requireContext()) }
    })
    private val mapStateViewModel by activityViewModels<MapStateViewModel>(factoryProducer = {
        ViewModelFactory { MapStateViewModel(requireContext()) }
    })

    /**
     * These five map elements are assigned only in setupMap; reading one earlier throws
     * IllegalStateException, so every collector or observer that touches them is registered after
     * setupMap runs in onViewCreated.
     */
    private var orderMarkers: OrderMarkers by Delegates.notNull()
    private var hiddenOrderMarkers: HiddenOrderMarkers by Delegates.notNull()
    private var orderRoute: OrderRoute by Delegates.notNull()
    private var clientMarker: PointMarker by Delegates.notNull()
    private var alongWayOrderMarker: AlongWayOrderMarker by Delegates.notNull()

    /**
     * Shared with the activity; its isActive flow drives the activated state of the layers button.
     */
    private val mapLayersViewModel by activityViewModels<MapLayersViewModel>(factoryProducer = {
        ViewModelFactory { MapLayersViewModel(requireContext()) }
    })

    /**
     * Built at construction and kept across view recreation, which is why onDestroyView detaches
     * it from the RecyclerView rather than the other way round. Non-OrderCard items ignore clicks;
     * an OrderCard click logs its id and opens OrderActivity with "MAP" and two false flags, the
     * same call a marker tap makes outside cards mode.
     */
    private val cardsAdapter = orderCardsAdapter(
        onCardClick = { card ->
            if (card is OrderCard) {
                analytics.trackCardClick(card.order.id.toString())
                requireContext().startActivity(
                    OrderActivity.createIntent(requireContext(), card.order.id, "MAP", false, false)
                )
            }
        },
        onActionClick = { action -> mapViewModel.onCardAction(action) }
    )

    /**
     * No replay or buffer, so each emit suspends until the collector set up in setupOrderCards has
     * taken it; touches before that collector starts are not kept.
     */
    private val mapTouches = MutableSharedFlow<Unit>()

    /**
     * These three values are only written to and read back from the saved-instance Bundle in the
     * code shown, so they survive process death and recreation.
     */
    private var routeToClientShowed = false
    private var routeByOrderShowed = false
    private var lastOrderId: Long? = null
    private var snapHelper: PagerSnapHelper? = null
    /**
     * Both sheet behaviours are found from views inside the binding and so belong to one view
     * instance; cardsBottomSheet is nulled in onDestroyView.
     */
    private var cardsBottomSheet: BottomSheetBehavior<View>? = null
    private var infoBottomSheet: BottomSheetBehavior<View>? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Holds the latest delayed re-show of the cards; each new touch cancels and replaces it, so
     * isCancelled always refers to the most recent one.
     */
    private var hideCardsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Bundle with no entry leaves the field defaults, while a saved null id comes back as
        // 0L, because onSaveInstanceState writes null as 0L.
        lastOrderId = savedInstanceState?.getLong(KEY_LAST_ORDER_ID) ?: lastOrderId
        routeToClientShowed = savedInstanceState?.getBoolean(KEY_ROUTE_TO_CLIENT_SHOWED) ?: routeToClientShowed
        routeByOrderShowed = savedInstanceState?.getBoolean(KEY_ROUTE_BY_ORDER_SHOWED) ?: routeByOrderShowed
        // The callback reports in-line, paused or off-line state each time the screen counts as
        // shown.
        onScreenShown(this) { trackScreenState() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button's activated state follows the view model's isActive flow, collected only
        // while the view is at least started.
        mapBinding.bMapLayers.setOnClickListener { mapLayersViewModel.onMapLayersClick() }
        launchOnStarted(viewLifecycleOwner) {
            launch {
                mapLayersViewModel.isActive.collect { active -> mapBinding.bMapLayers.isActivated = active }
            }
        }
        // Adds the status-bar height to the panel's original top padding; starting from
        // initialPadding rather than the current padding keeps repeated inset passes from
        // stacking.
        binding.autoPanel.root.doOnApplyWindowInsets { v, insets, initialPadding, _ ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = initialPadding.top + systemBars.top)
        }
        // The toolbar menu is inflated after the controller sets up the toolbar, and the badge
        // binder runs after inflation, since findItem needs the inflated menu.
        toolbarController.setup(mapToolbar())
        toolbarController.bindProgress(progressIndicator())
        mapToolbar().inflateMenu(R.menu.menu_navigator)
        MenuBadgeBinder.bind(this, mapToolbar().menu.findItem(R.id.action_badge))
        setupToolbarStatus(this, toolbarStatusViewModel, mapToolbar()) {
            screenRouter.openStatusScreen(requireActivity())
        }
        setupAutoButtonToolbar(this, autoButtonViewModel, mapToolbar(), binding.vFullscreenProgressbar) {
            screenRouter.openLineScreen(requireActivity())
        }
        setupAutoButton(this, autoButtonViewModel, binding.autoPanel.autoButtonContainer)
        setupNotices(this, binding.root, viewLifecycleOwner, noticeViewModel) {
            screenRouter.openNoticesScreen(requireActivity())
        }
        // Bound to the view lifecycle and unbound in onDestroyView, so render calls from the
        // orderInfo collector only reach a live layout.
        orderInfoPresenter.bind(this, viewLifecycleOwner, binding.orderInfoSheet.layoutOrderInfo)
        applyWindowInsets()
        setupSystemProblemWarning()
        // Must run before the launchOnStarted block below, which calls orderRoute and
        // clientMarker, and before renderMapState can be reached from setupOrderCards.
        setupMap()
        setupNearestOrderButton()
        observeAlongWayPosition()
        setupOrderCards()
        setupOrderInfoSheet()
        // Everything inside waits until both the map and its style are ready, so these observers
        // are registered later than the ones set directly in onViewCreated.
        mapBinding.vMap.withMapAndStyle { map, _ ->
            mapStateViewModel.initialCamera.observe(viewLifecycleOwner) { position ->
                map.cameraPosition = (
                    CameraPosition.Builder()
                        .target(LatLng(position.latitude, position.longitude))
                        .zoom(position.zoom)
                        .build()
                )
            }
            // Turns off follow mode first so the framing is not overridden by location tracking.
            // Waypoints with invalid locations are dropped, and null orders count as an empty
            // list. The first padding is 48dp only while the action button is visible, otherwise
            // 0, followed by 56dp, the map buttons' width and 112dp in the argument order
            // moveCameraToPoints takes.
            mapStateViewModel.routePoints.observe(viewLifecycleOwner) { (orders, waypoints) ->
                disableMapFollowing()
                val points = waypoints.filter { it.location.isValid }.map { it.location }
                val context = requireContext()
                val orderList = orders ?: emptyList()
                val leftPadding = if (binding.mapOverlay.btnAction.visibility == View.VISIBLE) {
                    requireContext().dpToPx(48)
                } else {
                    0
                }
                map.moveCameraToPoints(
                    context,
                    orderList,
                    points,
                    leftPadding,
                    requireContext().dpToPx(56),
                    binding.mapOverlay.mapButtons.width,
                    requireContext().dpToPx(112)
                )
            }
            // Called after both observers above are registered, so the first initialCamera and
            // routePoints values they trigger are seen.
            mapStateViewModel.load()
            // Builder(map.cameraPosition) copies the current bearing and tilt, so only target and
            // zoom change, over a 600 ms animation.
            mapViewModel.animateCameraEvent.observe(viewLifecycleOwner) { position ->
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder(map.cameraPosition)
                            .target(LatLng(position.latitude, position.longitude))
                            .zoom(position.zoom)
                            .build()
                    ),
                    600
                )
            }
            bindMapStyle(mapStyleProvider, this, mapBinding)
        }
        launchOnStarted(viewLifecycleOwner) {
            launch {
                // Any previous registration of the listener is removed first, so toggling
                // visibility never attaches it twice; it stays attached only while the info sheet
                // is visible. The listener exists only after setupOrderInfoSheet has run, which
                // happens earlier in onViewCreated.
                orderInfoSheetViewModel.isVisible.collect { visible ->
                    binding.orderInfoSheet.root.visibility = if (visible) View.VISIBLE else View.GONE
                    layoutChangeListener?.let { listener ->
                        binding.statusPanel.root.removeOnLayoutChangeListener(listener)
                        if (visible) {
                            binding.statusPanel.root.addOnLayoutChangeListener(listener)
                        }
                    }
                }
            }
            launch {
                orderRouteViewModel.route.collect { route -> orderRoute.setRoute(route) }
            }
            launch {
                clientMarkerViewModel.position.collect { position -> clientMarker.setPosition(position) }
            }
            launch {
                orderInfoViewModel.orderInfo.collect { info -> orderInfoPresenter.render(info) }
            }
            launch {
                // Pushes the view model's sheet state into the behaviour; a null behaviour skips
                // it.
                infoSheetStateViewModel.sheetState.collect { state -> infoBottomSheet?.state = state }
            }
            launch {
                // Each change re-measures the peek height from on-screen positions; see
                // updatePeekHeight.
                orderInfoViewModel.peekHeightChanges.collect { updatePeekHeight() }
            }
        }
        // Wires the enable-in-line panel to its state and callbacks: open the line screen, show an
        // error or plain message, request location permission, or show the info dialog in the
        // child fragment manager.
        EnableInLineBinder.bind(
            this,
            binding.enableInLine,
            progressIndicator(),
            mapViewModel.enableInLineState,
            { screenRouter.openLineScreen(requireActivity()) },
            { error -> showMessage(errorMessage(requireContext(), error)) },
            { message -> showMessage(message) },
            { appComponent(this).locationPermissionRequester().request() },
            { InLineInfoDialog.show(childFragmentManager) }
        )
        ConnectivityConditionsBinder.bind(this, binding.connectivityConditions)
        // The margin update is posted so it runs after the indicator has been laid out and its
        // height is known.
        InLineIndicatorBinder.bind(this, binding.inLineIndicator) { visible ->
            binding.inLineIndicator.root.post { updateCopyrightMargin(visible) }
        }
        statusPanelController.bind(this, binding.statusPanel)
    }

    override fun onResume() {
        super.onResume()
        // 4 is BottomSheetBehavior.STATE_COLLAPSED, so each resume collapses the info sheet,
        // overriding whatever state the sheet-state view model last pushed.
        infoBottomSheet?.state = 4
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the map view model is active only between onStart and
        // onStop.
        mapViewModel.start()
        // The true argument is passed on every start.
        systemProblemsViewModel.refresh(true)
        // A re-show dropped in onStop is carried out here instead.
        if (hideCardsJob?.isCancelled == true) {
            hideCardsJob = null
            cardsBottomSheet?.show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the view model's work while the screen is not visible; onStart restarts it.
        mapViewModel.stop()
        // A re-show still pending from hideCardsTemporarily is cancelled here; onStart shows the
        // cards instead.
        hideCardsJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null id is stored as 0L, so it reads back as 0, not null.
        outState.putLong(KEY_LAST_ORDER_ID, lastOrderId ?: 0L)
        outState.putBoolean(KEY_ROUTE_TO_CLIENT_SHOWED, routeToClientShowed)
        outState.putBoolean(KEY_ROUTE_BY_ORDER_SHOWED, routeByOrderShowed)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        orderInfoPresenter.unbind()
        layoutChangeListener?.let { binding.statusPanel.root.removeOnLayoutChangeListener(it) }
        layoutChangeListener = null
        // The adapter outlives the view, so detaching it lets the old RecyclerView be released.
        binding.rvOrderCards.adapter = null
        cardsBottomSheet = null
        // Detaches the snap helper's scroll listeners from the RecyclerView being destroyed before
        // the reference is dropped.
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
    }

    /**
     * Returns the first visible view in a fixed order: enable-in-line button, nearest-order
     * button, order cards, status panel, in-line indicator; null when none is visible.
     */
    override fun anchorView(): View? {
        if (binding.enableInLine.root.visibility == View.VISIBLE) {
            return binding.enableInLine.bEnableInLine
        }
        if (binding.bNavigateToNearestOrder.visibility == View.VISIBLE) {
            return binding.bNavigateToNearestOrder
        }
        if (binding.rvOrderCards.visibility == View.VISIBLE) {
            return binding.rvOrderCards
        }
        if (binding.statusPanel.root.visibility == View.VISIBLE) {
            return binding.statusPanel.root
        }
        if (binding.inLineIndicator.root.visibility == View.VISIBLE) {
            return binding.inLineIndicator.root
        }
        return null
    }

    /**
     * Looked up by id on each call rather than cached, so it always resolves inside the current
     * view.
     */
    private fun mapToolbar(): Toolbar = binding.root.findViewById(CoreR.id.toolbar)

    private fun progressIndicator(): LinearProgressIndicator = binding.root.findViewById(CoreR.id.progress_indicator)

    private fun mapLocationPresenter() = MapLocationPresenter(requireContext())

    /**
     * Runs from a posted callback that can arrive after the view is gone, hence the null check
     * before touching the binding. Example: indicator 120px high at a density of 2 gives 120 + 16
     * = 136px; with the indicator hidden the margin is just 16px.
     */
    private fun updateCopyrightMargin(inLineIndicatorVisible: Boolean) {
        if (view == null) {
            return
        }
        binding.mapOverlay.tvCopyright.updateLayoutParams<FrameLayout.LayoutParams> {
            bottomMargin = if (inLineIndicatorVisible) {
                binding.inLineIndicator.root.height + requireContext().dpToPx(8)
            } else {
                requireContext().dpToPx(8)
            }
        }
    }

    /**
     * Up arrow when slideOffset is a number no greater than 0.85; down arrow above that or for
     * NaN. Example: 0.5 gives up, 0.9 gives down, 0.85 still gives up.
     */
    private fun updateSheetArrow(slideOffset: Float) {
        val icon = if (!slideOffset.isNaN() && !(slideOffset > 0.85)) {
            DesignR.drawable.ic_sheet_arrow_up
        } else {
            DesignR.drawable.ic_sheet_arrow_down
        }
        binding.orderInfoSheet.ivSheetArrow.setImageResource(icon)
    }

    private fun setupSystemProblemWarning() {
        bindSystemProblemWarning(
            binding.systemProblemWarning,
            viewLifecycleOwner,
            systemProblemsViewModel,
            systemProblemsViewModel::onWarningClick,
            systemProblemsViewModel::onWarningClose
        )
        // Opens the status screen each time the view model fires this event.
        systemProblemsViewModel.openStatusEvent.observe(viewLifecycleOwner) {
            screenRouter.openStatusScreen(requireActivity())
        }
    }

    /**
     * Both marker sets get the full order lists, but the selected card goes to orderMarkers only
     * when its order info has a label and to hiddenOrderMarkers only when it has none, so it is
     * highlighted in at most one set. With markers hidden, both sets are cleared.
     */
    private fun renderMapState(state: NavigatorMapViewModel.State) {
        mapBinding.vMap.withMapAndStyle { _, _ ->
            if (state.isMarkersVisible) {
                val selectedLabel = state.selectedCard?.order?.info?.label
                orderMarkers.setState(
                    OrderMarkers.State(state.orders, if (selectedLabel != null) state.selectedCard else null)
                )
                val hiddenSelectedLabel = state.selectedCard?.order?.info?.label
                hiddenOrderMarkers.setState(
                    HiddenOrderMarkers.State(
                        state.hiddenOrders,
                        if (hiddenSelectedLabel == null) state.selectedCard else null
                    )
                )
            } else {
                orderMarkers.clear()
                hiddenOrderMarkers.clear()
            }
        }
        cardsAdapter.setItems(state.cards)
        // Matches the selected card by order id, giving -1 when nothing is selected or the
        // selected order is not among the cards.
        val selectedIndex = state.cards.indexOfFirst { card ->
            val selectedOrder = state.selectedCard?.order
            selectedOrder != null && card.order.id == selectedOrder.id
        }
        if (selectedIndex >= 0) {
            val layoutManager = binding.rvOrderCards.layoutManager as LinearLayoutManager
            // Jumps when the target is more than 3 positions from the first visible card and
            // scrolls smoothly otherwise. Example: first visible 0, selected 5 jumps; selected 2
            // animates.
            if (abs(layoutManager.findFirstVisibleItemPosition() - selectedIndex) > 3) {
                binding.rvOrderCards.scrollToPosition(selectedIndex)
            } else {
                binding.rvOrderCards.smoothScrollToPosition(selectedIndex)
            }
        } else if (mapViewModel.isCardsMode()) {
            state.cards.firstOrNull()?.let { mapViewModel.selectCard(it) }
        }
        binding.rvOrderCards.visibility = if (!state.isCardsVisible) View.GONE else View.VISIBLE
    }

    /**
     * Paused is only reported while in line; off line covers every not-in-line case. The line mode
     * is tracked in every branch.
     */
    private fun trackScreenState() {
        if (DriverSession.isInLine && !DriverSession.isPaused) {
            analytics.trackInLine()
        } else if (DriverSession.isInLine) {
            analytics.trackInLinePaused()
        } else {
            analytics.trackOffLine()
        }
        analytics.trackLineMode(DriverSession.lineMode)
    }

    /**
     * Called before any camera move this fragment starts itself, so follow mode does not pull the
     * camera back.
     */
    private fun disableMapFollowing() {
        MapFollowing.of(this).setFollowEnabled(false)
    }

    private fun observeAlongWayPosition() {
        // A null position hides the along-way marker and any other value shows it there; both wait
        // for the map style.
        mapViewModel.alongWayPosition.observe(viewLifecycleOwner) { position ->
            if (position == null) {
                mapBinding.vMap.withMapAndStyle { _, _ -> alongWayOrderMarker.hide() }
            } else {
                mapBinding.vMap.withMapAndStyle { _, _ -> alongWayOrderMarker.show(position) }
            }
        }
    }

    private fun applyWindowInsets() {
        // Each of these four views gets the status-bar height added to its original top margin;
        // starting from initialMargin keeps repeated inset passes from stacking.
        binding.problemsView.doOnApplyWindowInsets { v, insets, _, initialMargin ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = initialMargin.top + systemBars.top
            }
        }
        binding.mapOverlay.root.doOnApplyWindowInsets { v, windowInsets, _, initialMargin ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = initialMargin.top + systemBars.top
            }
        }
        binding.enableInLine.root.doOnApplyWindowInsets { v, windowInsets, _, initialMargin ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = initialMargin.top + systemBars.top
            }
        }
        binding.vFullPanel.doOnApplyWindowInsets { v, insets, _, initialMargin ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = initialMargin.top + systemBars.top
            }
        }
    }

    private fun setupMap() {
        // In cards mode a tap only stops following and lets the view model handle the order id;
        // otherwise it opens OrderActivity with the same arguments a card click uses.
        fun onMarkerClick(orderId: Long) {
            if (mapViewModel.isCardsMode()) {
                disableMapFollowing()
                mapViewModel.onMarkerClick(orderId)
                return
            }
            startActivity(OrderActivity.createIntent(requireContext(), orderId, "MAP", false, false))
        }

        binding.mapOverlay.btnAction.setImageResource(DesignR.drawable.ic_action_button)
        binding.mapOverlay.btnAction.setOnClickListener(ActionButtonClickListener())
        // Each element is created, then added as an observer of the view lifecycle, and attached
        // to the map later, once the style is ready.
        orderMarkers = OrderMarkers(requireContext(), ::onMarkerClick)
        viewLifecycleOwner.lifecycle.addObserver(orderMarkers)
        hiddenOrderMarkers = HiddenOrderMarkers(requireContext(), ::onMarkerClick)
        viewLifecycleOwner.lifecycle.addObserver(hiddenOrderMarkers)
        // The route callback shows the location presenter at the given position only while the
        // action button is visible.
        orderRoute = OrderRoute(requireContext()) { position ->
            if (binding.mapOverlay.btnAction.visibility == View.VISIBLE) {
                mapLocationPresenter().show(mapBinding.vMap, position.latitude, position.longitude)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(orderRoute)
        clientMarker = PointMarker(requireContext(), DesignR.drawable.ic_client_marker, 1.6f)
        viewLifecycleOwner.lifecycle.addObserver(clientMarker)
        alongWayOrderMarker = AlongWayOrderMarker(requireContext())
        viewLifecycleOwner.lifecycle.addObserver(alongWayOrderMarker)
        // Only the second callback is used; it emits one Unit per call into mapTouches from the
        // view lifecycle scope.
        mapBinding.vMap.addMapTouchListener(
            MapTouchListener(
                {},
                { viewLifecycleOwner.lifecycleScope.launch { mapTouches.emit(Unit) } }
            )
        )
        mapBinding.vMap.withMapAndStyle { map, style ->
            map.addOnCameraIdleListener {
                val position = map.cameraPosition
                val target = position.target ?: return@addOnCameraIdleListener
                mapStateViewModel.saveCamera(
                    MapPosition(target.latitude, target.longitude, position.zoom, position.bearing, position.tilt)
                )
            }
            // A missing corner or target is reported as LatLng() instead of null.
            map.addOnCameraMoveListener {
                val region = map.projection.visibleRegion
                mapViewModel.onVisibleRegionChanged(
                    region.farLeft ?: LatLng(),
                    region.farRight ?: LatLng(),
                    region.nearLeft ?: LatLng(),
                    region.nearRight ?: LatLng()
                )
                mapViewModel.onCameraTargetChanged(map.cameraPosition.target ?: LatLng())
            }
            // Zero duration and delay with placement transitions off, so style changes apply at
            // once without animation.
            style.transition = TransitionOptions(0L, 0L, false)
            orderMarkers.attach(map)
            hiddenOrderMarkers.attach(map)
            orderRoute.attach(map)
            clientMarker.attach(map)
            alongWayOrderMarker.attach(map)
            // Lifts the layers of all five elements, flattened in this order, above the rest of
            // the style.
            moveLayersToTop(
                style,
                listOf(
                    orderRoute.layerIds(),
                    orderMarkers.layerIds(),
                    hiddenOrderMarkers.layerIds(),
                    clientMarker.layerIds(),
                    alongWayOrderMarker.layerIds()
                ).flatten()
            )
        }
        // Copies the current camera and overrides target, zoom and bearing, keeping tilt; the move
        // is instant.
        mapViewModel.moveCameraEvent.observeNotNull(viewLifecycleOwner) { mapPosition ->
            mapBinding.vMap.withMapAndStyle { map, _ ->
                map.cameraPosition = (
                    CameraPosition.Builder(map.cameraPosition)
                        .target(LatLng(mapPosition.latitude, mapPosition.longitude))
                        .zoom(mapPosition.zoom)
                        .bearing(mapPosition.bearing)
                        .build()
                )
            }
        }
    }

    private fun setupNearestOrderButton() {
        binding.bNavigateToNearestOrder.setOnClickListener {
            // Reads the zoom from the live map when clicked and passes it truncated to an Int.
            mapBinding.vMap.getMapAsync { map ->
                disableMapFollowing()
                mapViewModel.onNavigateToNearestOrderClick(map.cameraPosition.zoom.toInt())
            }
        }
        mapViewModel.nearestOrderButtonVisible.observe(viewLifecycleOwner) { visible ->
            binding.bNavigateToNearestOrder.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    // Hides the cards while the map is being touched and shows them again shortly after.
    private fun hideCardsTemporarily() {
        // Touch emissions are collected in the view lifecycle scope, but this guard skips the work
        // once the view is gone.
        if (view == null) {
            return
        }
        cardsBottomSheet?.hide()
        // Cancelling the earlier job restarts the 300 ms window on every touch. Example: touches
        // at 0 ms and 200 ms show the cards once, at 500 ms.
        hideCardsJob?.cancel()
        hideCardsJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300L)
            cardsBottomSheet?.show()
        }
    }

    private fun setupOrderCards() {
        // Without an item animator, setItems updates are not animated, which keeps them from
        // overlapping the programmatic scrolls in renderMapState.
        binding.rvOrderCards.itemAnimator = null
        binding.rvOrderCards.adapter = cardsAdapter
        // When scrolling settles, the card at the resting position is selected; positions past the
        // end or non-OrderCard items select nothing.
        binding.rvOrderCards.scrollIdlePositions()
            .map { position ->
                (cardsAdapter.items.getOrNull(position) as? OrderCard)?.let { mapViewModel.selectCard(it) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Snaps the list to one card at a time, so the idle position is a whole card.
        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(binding.rvOrderCards)
        val behavior = BottomSheetBehavior.from<View>(binding.rvOrderCards)
        cardsBottomSheet = behavior
        cardsBottomSheet?.show()
        mapTouches
            .onEach { hideCardsTemporarily() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // errorMessage may return null, in which case the error shows nothing.
        mapViewModel.messages.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }
        mapViewModel.errors.observe(viewLifecycleOwner) { error ->
            val message = errorMessage(requireContext(), error)
            if (message != null) {
                showMessage(message)
            }
        }
        // Collects map state only while the view is started; this is the only caller of
        // renderMapState.
        launchOnStarted(viewLifecycleOwner) {
            mapViewModel.state.collect { state -> renderMapState(state) }
        }
    }

    private fun setupOrderInfoSheet() {
        val behavior = BottomSheetBehavior.from<View>(binding.orderInfoSheet.sheetContainer)
        // The half-expanded ratio matches the 0.65 factor used below to size the map's vertical
        // padding.
        behavior.halfExpandedRatio = 0.65f
        behavior.expandedOffset = requireContext().dpToPx(24)
        infoBottomSheet = behavior
        // Runs on status panel layout changes, and is only attached while the info sheet is
        // visible.
        layoutChangeListener = View.OnLayoutChangeListener { changedView, _, _, _, _, _, _, _, _ ->
            binding.orderInfoSheet.root.doOnLayout {
                if (view != null) {
                    val orderInfoHeight = binding.orderInfoSheet.layoutOrderInfo.root.height
                    // Example: map root 2000, status panel 300, order info 600, arrow 40 gives
                    // occupied 940 and free 1060; with peek 400 the background gets 1060, and it
                    // never goes below the peek height.
                    val occupiedHeight =
                        changedView.height + orderInfoHeight + binding.orderInfoSheet.ivSheetArrow.height
                    val freeHeight = mapBinding.root.height - occupiedHeight
                    val peekHeight = infoBottomSheet?.peekHeight ?: 0
                    binding.orderInfoSheet.addBg.updateLayoutParams {
                        height = if (freeHeight <= peekHeight) peekHeight else freeHeight
                    }
                }
            }
            mapBinding.vMap.doOnLayout {
                if (view == null) {
                    return@doOnLayout
                }
                // Fits the current order's pickup points and waypoints, and its route, into the
                // area left by the panel and the sheet. Example: sheet 1000 high gives 650, and a
                // status panel of 300 gives (300 + 650) / 2 = 475px of padding at top and bottom.
                val currentOrder = mapViewModel.currentOrder.value
                val sheetHeight = (binding.orderInfoSheet.root.height * 0.65f).toInt()
                val verticalPadding = (binding.statusPanel.root.height + sheetHeight) / 2
                val points = (currentOrder?.pickupPoints ?: emptyList()) +
                    (currentOrder?.waypoints ?: emptyList())
                mapBinding.vMap.fitMapToPoints(
                    points,
                    currentOrder?.route,
                    paddingTop = verticalPadding,
                    paddingRight = requireContext().dpToPx(48),
                    paddingBottom = verticalPadding,
                    animate = false,
                    keepZoom = false
                )
            }
        }
        infoBottomSheet?.doOnSlide { bottomSheet, slideOffset ->
            if (view == null) {
                return@doOnSlide
            }
            updateSheetArrow(slideOffset)
            // Example: map root 2000 with the sheet top at 1200 leaves 800 visible, so the map
            // shifts up by 400; with the info sheet not visible the map is reset to 0.
            val visibleHeight = mapBinding.root.height - bottomSheet.top
            if (binding.orderInfoSheet.root.visibility == View.VISIBLE) {
                mapBinding.vMap.translationY = -visibleHeight / 2.0f
            } else {
                mapBinding.vMap.translationY = 0.0f
            }
        }
    }

    /**
     * Peek height is the vertical screen distance from the sheet container's top to the
     * vPeekBottom view. Example: container at y 1400 and anchor at y 1760 give 360; abs keeps it
     * positive whatever the order of the two.
     */
    private fun updatePeekHeight() {
        val sheetLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        binding.orderInfoSheet.sheetContainer.getLocationOnScreen(sheetLocation)
        binding.orderInfoSheet.layoutOrderInfo.vPeekBottom.getLocationOnScreen(anchorLocation)
        infoBottomSheet?.peekHeight = abs(anchorLocation[1] - sheetLocation[1])
    }

    companion object {
        /**
         * Bundle keys for the three values kept across recreation; they are read and written only
         * in onCreate and onSaveInstanceState.
         */
        private const val KEY_LAST_ORDER_ID = "bundle_last_order_id"
        private const val KEY_ROUTE_TO_CLIENT_SHOWED = "bundle_route_to_client_showed"
        private const val KEY_ROUTE_BY_ORDER_SHOWED = "bundle_route_by_order_showed"
    }
}
