/*
 * Shows one order on a map with a draggable bottom sheet of order details and action buttons.
 * onViewCreated wires the map, back button, sheet and observers, and ProfileComponents, built by
 * createViewModel through ViewModelFactoryProvider, feeds order, title and tariff data back
 * through LiveData. When an order arrives, onOrderChanged shows the screen and binds it, and
 * bindOrder defers layout work through chained post calls so the peek, map padding and
 * half-expanded state are computed from measured sizes. Sheet slides shift the map by half the
 * drag, and sheet state changes show or hide the buttons and send analytics. Posted callbacks
 * check view for null because they may run after the view is destroyed.
 */
package com.priravik.driver.feature.order.detail

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priravik.R
import com.priravik.coreComponent
import com.priravik.databinding.FragmentOrderDetailMapBinding
import com.priravik.map.element.OrderRoute
import com.priravik.models.Position
import app.analytics.AnalyticsTracker
import appcore.appComponent
import appcore.appComponentOf
import bottomsheet.addOnSlideListener
import bottomsheet.addOnStateChangedListener
import callsdomain.CallInteractor
import calls.callsComponent
import chat.chatComponent
import commands.commandsComponent
import commandsdomain.CommandsUseCase
import dialogs.ConfirmDialog
import dialogs.InfoDialog
import dimens.dpToPx
import driver.driverComponent
import events.OrderEvent
import geo.geoComponent
import gestures.gesturesFeature
import insets.doOnApplyWindowInsets
import language.AppLanguage
import location.moveToLocationFeature
import mapscreen.BaseMapFragment
import mapscreen.applyMapLayers
import mapscreen.attachMapFeature
import messages.showMessage
import model.Order
import orderinfo.createOrderInfoPresenter
import orderkit.OrderInfoMapper
import orderkit.showRoute
import orderkit.withMapStyle
import orderkit.zoomToPoint
import ordersdata.ordersComponent
import ordertracking.toParams
import profile.profileComponent
import progress.bindFullscreenProgress
import settings.settingsComponent
import taximeter.taximeterComponent
import tracking.TrackingManager
import uikit.applyScreenStyle
import uikit.closeScreen
import uikit.restoreScreenStyle
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.properties.Delegates
import design.R as DesignR
import strings.R as StringsR
import uikit.R as UikitR

class OrderDetailMapFragment : BaseMapFragment(R.layout.fragment_order_detail_map) {

    /**
     * These collaborators are created on first use with no locking, so they must only be read from
     * the main thread; the three provider-backed ones throw if the context cannot supply them.
     */
    private val mapHelper by lazy(LazyThreadSafetyMode.NONE, MapHelperProvider(this))
    private val orderRouteStore by lazy(LazyThreadSafetyMode.NONE, OrderRouteProvider(this))
    private val trackingManager by lazy(LazyThreadSafetyMode.NONE) { createTrackingManager() }
    private val mapLayers by lazy(LazyThreadSafetyMode.NONE, MapLayersProvider(this))
    private val orderInfoPresenter by lazy(LazyThreadSafetyMode.NONE) { createOrderInfoPresenter(requireContext()) }
    private val tariffBackground by lazy(LazyThreadSafetyMode.NONE) { loadTariffBackground() }
    /**
     * The factory calls createViewModel with the creation extras, so the view model gets a
     * SavedStateHandle plus repositories gathered from component lookups.
     */
    private val viewModel: ProfileComponents by viewModels(factoryProducer = ViewModelFactoryProvider(::createViewModel))
    val orderArgs: OrderDetailMapFragmentArgs by navArgs()

    private val binding by viewBinding { _: OrderDetailMapFragment ->
        FragmentOrderDetailMapBinding.bind(requireView())
    }

    /**
     * Registered when the fragment is constructed, because the activity result API requires
     * registration before the fragment is started; results go to onLauncherResult.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLauncherResult)

    /**
     * Assigned in onViewCreated before setupMap; reading it earlier throws IllegalStateException.
     */
    private var orderRoute: OrderRoute by Delegates.notNull()

    /**
     * Set in setupBottomSheet and cleared in onDestroyView, so every use goes through a null-safe
     * call.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Top inset in pixels, refreshed by the root insets listener and read by getSheetOffset and
     * applyMapLayout.
     */
    private var topInset = 0
    /**
     * False until the sheet first reaches an expanded state; on that first time the buttons appear
     * without the show animation.
     */
    private var sheetShown = false
    /**
     * Together with firstResume, this decides whether a collapse is sent to analytics;
     * onViewCreated resets it from whether state was restored.
     */
    private var initialLoad = true
    /**
     * Keeps the first expanded state this fragment instance sees out of analytics; it is not reset
     * when the view is recreated.
     */
    private var firstResume = true

    private val showAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.order_buttons_show)
    }
    private val hideAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.order_buttons_hide)
    }

    private val settings
        get() = settingsComponent(requireContext()).settings.value

    private fun createTrackingManager(): TrackingManager {
        return TrackingManager(appComponent(requireContext()).analytics)
    }

    private fun loadTariffBackground(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), UikitR.drawable.bg_tariff)
    }

    /**
     * For a root height of 2000 px this gives 1400.
     */
    private fun getMapHeight(): Int {
        return (binding.root.height * 0.7f).toInt()
    }

    /**
     * With map height 1400, getBottomSheetPeek 300 and topInset 100, the result is (1400 - 300 -
     * 100) / 2 = 500.
     */
    private fun getSheetOffset(): Int {
        return (getMapHeight() - getBottomSheetPeek() - topInset) / 2
    }

    private fun getBottomSheetPeek(): Int {
        // Gives 0 before setupBottomSheet runs and after onDestroyView.
        return bottomSheetBehavior?.u0() ?: 0
    }

    private fun setupMap() {
        // The route needs both the map and its style, so it is attached only after the style has
        // loaded.
        mapBinding.vMap.withMapStyle { map, style ->
            orderRoute.onMapReady(map)
            applyMapLayers(style, orderRoute.layers)
        }
        mapBinding.vMap.addOnTouchEventListener { event ->
            if (event.action == MotionEvent.ACTION_UP) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                binding.content.scrollTo(0, 0)
            }
        }
        attachMapFeature(gesturesFeature(requireContext()), this, mapBinding)
        attachMapFeature(moveToLocationFeature(requireContext()), this, mapBinding)
    }

    /**
     * The hide animation runs only when the buttons change from visible to gone, so repeated calls
     * do not replay it.
     */
    private fun hideOrderButtons() {
        if (binding.vOrderButtons.root.visibility == View.VISIBLE) {
            binding.vOrderButtons.root.startAnimation(hideAnimation)
        }
        binding.vOrderButtons.root.visibility = View.GONE
    }

    /**
     * Animates only when the buttons were not already visible, mirroring hideOrderButtons.
     */
    private fun showOrderButtons() {
        if (binding.vOrderButtons.root.visibility != View.VISIBLE) {
            binding.vOrderButtons.root.startAnimation(showAnimation)
        }
        binding.vOrderButtons.root.visibility = View.VISIBLE
    }

    private fun observeViewModel() {
        viewModel.orderTitle.observe(viewLifecycleOwner, ::bindOrderInfo)
        viewModel.tariffHighlighted.observe(viewLifecycleOwner, ::styleTariffLabel)
    }

    /**
     * A fixed tariff gets the highlighted chip tint, the tariff background, contrasting text and 4
     * dp side padding; otherwise each of these goes back to its default.
     */
    private fun styleTariffLabel(isFixed: Boolean) {
        val chipColor = when (isFixed) {
            true -> DesignR.color.tariff_chip_highlighted
            else -> DesignR.color.tariff_chip_default
        }
        binding.vOrderButtons.layoutTariff.chip.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), chipColor)
        if (isFixed) {
            binding.tvTariff.background = tariffBackground
            binding.tvTariff.setTextColor(requireContext().getColor(DesignR.color.text_on_highlight))
            binding.tvTariff.updatePadding(
                left = dpToPx(requireContext(), 4),
                right = dpToPx(requireContext(), 4))
        } else {
            binding.tvTariff.background = null
            binding.tvTariff.setTextColor(requireContext().getColor(DesignR.color.text_secondary))
            binding.tvTariff.updatePadding(
                left = dpToPx(requireContext(), 0),
                right = dpToPx(requireContext(), 0))
        }
    }

    /**
     * Called by the factory from ViewModelFactoryProvider; each dependency comes from a component
     * lookup on the fragment context, and reading trackingManager here creates it if nothing has
     * used it yet.
     */
    private fun createViewModel(it: CreationExtras): ProfileComponents {
        val savedStateHandle = it.createSavedStateHandle()
        val context = requireContext()
        return ProfileComponents(
            savedStateHandle,
            ordersComponent(context).ordersRepository,
            appComponent(context),
            coreComponent(context),
            trackingManager,
            profileComponent(context).profileRepository.value,
            profileComponent(context).balanceRepository.value,
            chatComponent(context).chatRepository,
            CommandsUseCase(commandsComponent(context).commandsApi),
            taximeterComponent(context).taximeter.value,
            geoComponent(context).geoRepository.value,
            CallInteractor(callsComponent(context).callService),
            driverComponent(context).driverState.value,
            driverComponent(context).driverSettings.value,
        )
    }

    // The peek height reaches from the top of the sheet down to the anchor view of the order info.
    private fun updatePeekHeight() {
        // Both positions are screen coordinates, so their vertical difference is the distance
        // between the two views; for example, content at y 1200 and anchor at 1480 give 280, and
        // abs makes the order of subtraction irrelevant.
        val contentLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        binding.content.getLocationOnScreen(contentLocation)
        binding.layoutOrderInfo.vPeekAnchor.getLocationOnScreen(anchorLocation)
        bottomSheetBehavior?.V0(abs(anchorLocation[1] - contentLocation[1]))
    }

    /**
     * Returns early once the view is gone, because this runs from posted callbacks.
     */
    private fun applyMapLayout(order: Order) {
        if (view == null) return
        val padding = dpToPx(requireContext(), 8)
        // With topInset 100, offset 500 and padding 16 px, top = 100 + 500 + 32 = 632 and bottom =
        // 1400 + 16 - 500 = 916.
        val top = topInset + getSheetOffset() + padding * 2
        val bottom = getMapHeight() + padding - getSheetOffset()
        val actionButton = binding.layoutMapButtons.btnAction
        // The left padding clears the back button by adding its start margin to its width.
        val left = (actionButton.layoutParams as FrameLayout.LayoutParams).marginStart + actionButton.width
        mapBinding.vMap.zoomToPoint(
            order.point,
            top,
            left,
            binding.layoutMapButtons.vRightButtons.width,
            bottom,
            false
        )
    }

    private fun expandSheetHalf() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    private fun bindOrder(order: Order) {
        // A missing order id is reported to tracking as 0.
        trackingManager.trackOrderShown(order.id ?: 0L, order.point?.address, order.toParams(true))
        bindDateStart(order)
        val state = OrderInfoMapper.map(order, settings.currency)
        orderInfoPresenter.bind(binding.layoutOrderInfo, state)

        // Layout setup runs only on the first bind of this view; later order updates only rebind
        // the tracked event, date and info.
        if (binding.content.visibility == View.VISIBLE) {
            return
        }

        binding.content.visibility = View.VISIBLE
        // Posted so the content has been laid out before its heights and screen positions are
        // read.
        binding.content.post {
            afterOrderLayout(order)
        }
    }

    private fun afterOrderLayout(order: Order) {
        if (view == null) return
        setupInsetListener()
        updatePeekHeight()
        // A second post lets the map measure again before it is framed and shifted.
        mapBinding.vMap.post {
            fitMapToOrder(order)
        }
    }

    private fun fitMapToOrder(order: Order) {
        if (view == null) return
        applyMapLayout(order)
        // Moves the map down by the sheet offset before the sheet goes half expanded; the slide
        // listener then overwrites this translation as the sheet moves.
        mapBinding.vMap.translationY = getSheetOffset().toFloat()
        expandSheetHalf()
    }

    private fun bindDateStart(order: Order) {
        // plannedDate wins over date; if both are null or blank the row is hidden and its previous
        // text is left in place.
        val date = when {
            !order.plannedDate.isNullOrBlank() -> order.plannedDate
            !order.date.isNullOrBlank() -> order.date
            else -> ""
        }
        val text = date?.takeIf { it.isNotBlank() }
        if (text != null) {
            binding.tvDateStart.text = text
        }
        binding.tvDateStart.isVisible = text != null
    }

    private fun bindOrderInfo(it: ProfileComponents.OrderTitle) {
        // The separator follows the device default locale, not the locale of any view.
        val language = AppLanguage.from(Locale.getDefault())
        // Arabic-script languages use the Arabic comma.
        val delemiter = when (!language.isArabic && !language.isFarsi) {
            true -> ","
            else -> "،"
        }
        // The text is set even when the organization is null, but the view is then hidden.
        binding.tvOrganization.text = "${it.organization}$delemiter "
        binding.tvOrganization.isVisible = !it.organization.isNullOrBlank()
        binding.tvTariff.text = it.tariff
        binding.tvTariff.isVisible = !it.tariff.isNullOrBlank()
        // The title row needs both values to be non-null; blank strings still show the row with
        // their own views hidden.
        binding.tvOrderTitle.isVisible = it.organization != null && it.tariff != null
    }

    private fun setupInsetListener() {
        // Each call gets its own flag, so the body runs only for the first insets dispatch after
        // afterOrderLayout registers it.
        var first = true
        binding.root.doOnApplyWindowInsets { _, insets, _, _ ->
            if (!first) {
                return@doOnApplyWindowInsets
            }

            first = false

            val buttonsHeight = insets.l() + binding.layoutMapButtons.btnAction.height
            val offset = buttonsHeight + binding.layoutMapButtons.btnAction.marginBottom * 2

            bottomSheetBehavior?.O0(offset)

            // For example, a 1600 px map and 1200 px content give missedHeight 400; with offset
            // 500 the background gets 900, and with offset 300 it gets 400.
            val missedHeight = mapBinding.vMap.height - binding.content.height
            binding.addBg.updateLayoutParams {
                height = if (missedHeight <= offset) missedHeight + offset else missedHeight
            }
            // The sheet is then made as tall as the map, and half expanded means 70 percent of the
            // parent's height.
            binding.content.updateLayoutParams { height = mapBinding.vMap.height }
            bottomSheetBehavior?.halfExpandedRatio = 0.7f
        }
    }

    private fun updateHandleIcon(slideOffset: Float) {
        val iconId = when {
            // NaN and offsets above 0.85 show the expanded handle; exactly 0.85 still shows the
            // normal one.
            slideOffset.isNaN() || slideOffset > 0.85 -> DesignR.drawable.ic_sheet_handle_expanded
            else -> DesignR.drawable.ic_sheet_handle
        }
        binding.ivSheetHandle.setImageResource(iconId)
    }

    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from(binding.content)
        // These are shared between the two listeners: the state listener records lastState, and
        // the slide listener keeps lastTop as the baseline the drag is measured from.
        var lastState = BottomSheetBehavior.STATE_COLLAPSED
        var lastTop = 0
        behavior.addOnSlideListener { bottomSheet, slideOffset ->
            if (view == null) {
                return@addOnSlideListener
            }

            updateHandleIcon(slideOffset)

            var top = lastTop
            // The first slide takes root height minus the sheet offset as the baseline, for
            // example 2000 - 500 = 1500; after that the baseline only moves down, following the
            // lowest sheet top seen.
            if (top == 0) {
                top = binding.root.height - getSheetOffset()
            } else if (top > 0) {
                top = max(top, bottomSheet.top)
            } else if (lastState != BottomSheetBehavior.STATE_SETTLING) {
                top = bottomSheet.top
            }
            lastTop = top

            // Moves the map up by half of the distance the sheet was dragged up.
            val shift = top - bottomSheet.top
            // For a sheet top of 1100 against a baseline of 1500, shift is 400 and translationY
            // becomes -200; a sheet below the baseline leaves the map where it was.
            if (shift >= 0) {
                mapBinding.vMap.translationY = -shift / 2f
            }
        }
        behavior.addOnStateChangedListener { _, newState ->
            if (view == null) return@addOnStateChangedListener

            lastState = newState
            onSheetStateChanged(newState)
        }
        bottomSheetBehavior = behavior
        // Both header rows add inset values to their initial margins, so repeated dispatches do
        // not pile margins up.
        binding.tvOrderTitle.doOnApplyWindowInsets { view, insets, _, initialMargin ->
            view.updateLayoutParams<LinearLayout.LayoutParams> {
                leftMargin = initialMargin.left + insets.j()
                rightMargin = initialMargin.right + insets.k()
            }
        }
        binding.tvDateStart.doOnApplyWindowInsets { view, insets, _, initialMargin ->
            view.updateLayoutParams<LinearLayout.LayoutParams> {
                leftMargin = initialMargin.left + insets.j()
                rightMargin = initialMargin.right + insets.k()
            }
        }
    }

    private fun onSheetStateChanged(state: Int) {
        // State changes are ignored until an order has loaded.
        val order = viewModel.order.value ?: return
        if (isExpandedState(state)) {
            // The first expanded state this fragment sees is not tracked; it only clears
            // firstResume.
            if (!firstResume) {
                order.id?.let { trackingManager.trackSheetExpanded(it) }
            } else {
                firstResume = false
            }
            if (sheetShown) {
                showOrderButtons()
            } else {
                binding.vOrderButtons.root.visibility = View.VISIBLE
            }
            sheetShown = true
            // Posted so the buttons' measured height becomes the content's bottom padding.
            binding.vOrderButtons.root.post {
                setBottomPadding(binding.vOrderButtons.root.height)
            }
            return
        }
        if (isCollapsedState(state)) {
            // A collapse is tracked unless both flags are still set, and the first collapse clears
            // initialLoad.
            if (!initialLoad || !firstResume) {
                order.id?.let { trackingManager.trackSheetCollapsed(it) }
            }
            initialLoad = false
            hideOrderButtons()
        }
    }

    private fun isCollapsedState(state: Int): Boolean {
        return state == BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun isExpandedState(state: Int): Boolean {
        // Half expanded counts as expanded, so the buttons appear as soon as the sheet reaches the
        // half position.
        return listOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED).contains(state)
    }

    private fun setupOrderButtons() {
        // The content starts with 60 dp of bottom padding until the buttons have been measured.
        setBottomPadding(dpToPx(requireContext(), 60))
        binding.vOrderButtons.root.doOnApplyWindowInsets { view, insets, _, _ ->
            view.updatePadding(
                left = insets.j(),
                right = insets.k())
        }
    }

    private fun setupActionButton() {
        binding.layoutMapButtons.btnAction.visibility = View.VISIBLE
        binding.layoutMapButtons.btnAction.setImageResource(DesignR.drawable.ic_arrow_back)
        binding.layoutMapButtons.btnAction.setOnClickListener {
            closeScreen(requireActivity())
        }
        // The top margin is recomputed from the initial margin on each dispatch instead of being
        // added to the current one.
        binding.layoutMapButtons.btnAction.doOnApplyWindowInsets { view, insets, _, initialMargin ->
            view.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = insets.l() + initialMargin.top
            }
        }
    }

    private fun setBottomPadding(value: Int) {
        // Only the sheet's first child is padded; zero, negative and unchanged values are ignored.
        val child = binding.content.children.firstOrNull()
        if (child != null && child.paddingBottom != value && value > 0) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, value)
        }
    }

    private fun onOrderChanged(order: Order?) {
        if (order == null) return
        // The screen style is applied only when the map goes from hidden to visible.
        if (mapBinding.root.visibility != View.VISIBLE) {
            applyScreenStyle(requireActivity(), true)
        }
        mapBinding.root.visibility = View.VISIBLE
        binding.infoLayout.visibility = View.VISIBLE
        binding.vOrderButtons.root.visibility = View.VISIBLE
        binding.emptyProgress.visibility = View.GONE
        // Null orders are ignored, and every non-null update redraws the route and rebinds the
        // info and buttons.
        orderRoute.showRoute(order.point)
        bindOrder(order)
        bindOrderButtons(
            viewModel,
            binding.vOrderButtons,
            trackingManager,
            orderRouteStore,
            order,
            settings.currency,
            orderArgs.isPreview
        )
    }

    private fun onEvent(event: OrderEvent) {
        // Only OpenScreen is handled; mapHelper builds the intent, and the result comes back
        // through onLauncherResult.
        if (event is OrderEvent.OpenScreen) {
            activityLauncher.launch(mapHelper.createIntent(requireContext(), event.target))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each insets dispatch, so topInset follows later inset changes.
        binding.root.doOnApplyWindowInsets { _, insets, _, _ ->
            topInset = insets.g(WindowInsetsCompat.Type.f()).b
        }

        orderInfoPresenter.attach(this, viewLifecycleOwner, binding.layoutOrderInfo)
        // orderRoute must be set before setupMap, whose style callback uses it; its position
        // callback does nothing.
        orderRoute = OrderRoute(requireContext()) { _: Position -> }
        viewLifecycleOwner.lifecycle.addObserver(orderRoute)
        trackingManager.setRestored(savedInstanceState != null)

        // A fresh view starts with initialLoad false and a restored one with true.
        initialLoad = savedInstanceState != null

        // setupBottomSheet runs before the order observer is registered, so bottomSheetBehavior is
        // already set when order binding expands the sheet.
        setupMap()
        setupActionButton()
        setupBottomSheet()
        observeViewModel()
        setupOrderButtons()

        setupOrderActions(
            viewModel,
            binding.vFullscreenProgressbar,
            binding.vOrderButtons,
            trackingManager,
            appComponentOf(this).ordersTracker,
            mapLayers
        )

        viewModel.infoDialogEvent.observe(viewLifecycleOwner) {
            InfoDialog.show(childFragmentManager)
        }
        bindFullscreenProgress(this, binding.vFullscreenProgressbar)

        // A confirmation from a dialog anywhere in the activity reloads the order.
        ConfirmDialog.confirmations(requireActivity()).observe(viewLifecycleOwner) {
            viewModel.reloadOrder()
        }
        viewModel.order.observe(viewLifecycleOwner, ::onOrderChanged)
        viewModel.events.observe(viewLifecycleOwner, ::onEvent)

        AnalyticsTracker.track(this, OrderEvent.MapScreenOpened)
    }

    private fun onLauncherResult(it: ActivityResult) {
        // Only RESULT_OK shows a message; every other result code is ignored.
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val message = getString(StringsR.string.action_completed)
                showMessage(this, message)
            }

            else -> return
        }
    }

    override fun getBottomContainer(): LinearLayout = binding.vOrderButtons.root

    override fun onPause() {
        super.onPause()
        // Only standalone or preview screens restore the screen style and collapse the sheet when
        // paused.
        if (orderArgs.isStandalone || orderArgs.isPreview) {
            restoreScreenStyle(requireActivity())
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released and the behavior dropped, so later null-safe calls do nothing.
        orderInfoPresenter.release()
        bottomSheetBehavior = null
    }

    companion object
}
