/*
 * Shows the driver's current order. The fragment wires a presenter, toolbar, filters, screen-state
 * handling and a status panel onto the inflated layout, then observes CurrentOrderViewModel. Each
 * state update sets back-press interception and the navigation icon. Once driver status, order and
 * order info are all present, it builds a display model with OrderDisplayMapper, and the presenter
 * renders it into the content view, which stays hidden until then. Close and next events from the
 * view model trigger navigation, and back presses reach the view model through a callback that is
 * re-registered on every resume.
 */
package com.priravik.driver.feature.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import app.R
import app.toolbar.ToolbarController
import com.priravik.driver.ui.fragments.BaseFragment
import com.google.android.material.progressindicator.o_2
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import databinding.FragmentCurrentOrderBinding
import details.Presenter
import details.createPresenter
import di.ComponentHolder
import driverstate.DriverStatus
import errors.errorMessage
import errors.showMessage
import app.badge.FiltersViewModel
import filters.setupFilters
import lock.LockController
import mapper.OrderDisplayMapper
import menu.ToolbarMenuItems
import nav.navigate
import navigation.navigateBack
import navigation.R as NavigationR
import screenstate.ScreenStateViewModel
import screenstate.bindScreenState
import settings.OrderSettings
import settings.OrderSettingsStore
import status.StatusPanelController
import status.createStatusPanelController
import by.kirich1409.viewbindingdelegate.viewBinding

class CurrentOrderFragment : BaseFragment() {

    // Looked up from the component registry of the context or, failing that, of the application.
    private val lockController: LockController by lazy(LazyThreadSafetyMode.NONE) {
        val context = requireContext()
        // The context is tried first, then the application context; if neither implements
        // ComponentHolder, the first access throws.
        val holder = context as? ComponentHolder
            ?: context.applicationContext as? ComponentHolder
            ?: throw Exception("not found " + ComponentHolder::class.java)
        // A missing factory entry yields null, which fails the type check below and throws.
        val component = holder.componentFactories()[LockController::class.java]?.invoke()
        if (component !is LockController) {
            throw Exception("$component is not " + LockController::class.java)
        }
        component
    }

    /**
     * Scoped to this fragment; the SavedStateHandle comes from the creation extras, so saved state
     * survives process recreation.
     */
    private val viewModel: CurrentOrderViewModel by viewModels(
        factoryProducer = {
            viewModelExtrasFactory { extras ->
                CurrentOrderViewModel(requireContext(), extras.createSavedStateHandle())
            }
        }
    )

    /**
     * Activity-scoped, so fragments of the same activity share one instance.
     */
    private val filtersViewModel: FiltersViewModel by activityViewModels(
        factoryProducer = {
            viewModelExtrasFactory { FiltersViewModel(requireContext()) }
        }
    )

    private val screenStateViewModel: ScreenStateViewModel by activityViewModels(
        factoryProducer = {
            viewModelExtrasFactory { ScreenStateViewModel(requireContext()) }
        }
    )

    private val toolbarController: ToolbarController by lazy(LazyThreadSafetyMode.NONE) { ToolbarController(this) }

    private val statusPanelController: StatusPanelController by lazy(LazyThreadSafetyMode.NONE) {
        createStatusPanelController(requireContext())
    }

    private val presenter: Presenter by lazy(LazyThreadSafetyMode.NONE) { createPresenter(requireContext()) }

    /**
     * Binds the view already inflated in onCreateView instead of inflating again, so it is valid
     * only while the fragment has a view.
     */
    private val binding: FragmentCurrentOrderBinding by viewBinding {
        FragmentCurrentOrderBinding.bind(requireView())
    }

    /**
     * Created once and reused, so onResume can remove and re-add the same instance.
     */
    private val backPressedCallback by lazy { OrderBackCallback(this) }

    /**
     * Re-read from the store on every access, so each state update is mapped with the current
     * settings.
     */
    private val orderSettings: OrderSettings
        get() = OrderSettingsStore.from(requireContext()).settings.value

    /**
     * Looked up from the root view on every access rather than cached.
     */
    private val progressIndicator: o_2
        get() = binding.root.findViewById(NavigationR.id.vProgress)

    private val toolbar: Toolbar
        get() = binding.root.findViewById(NavigationR.id.toolbar)

    /**
     * Starts enabled; observeViewModel toggles isEnabled so back presses reach the view model only
     * while it disallows plain back navigation.
     */
    class OrderBackCallback(private val fragment: CurrentOrderFragment) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            fragment.viewModel.onBackPressed()
        }
    }

    /**
     * Set in onCreate from the hosting activity's intent; a missing intent or extra means false.
     */
    private var isOverLockScreen: Boolean = false

    /**
     * The status panel's root hosts snackbars shown by the base class.
     */
    override val snackbarContainer: LinearLayout
        get() = binding.statusPanel.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        isOverLockScreen = intent != null && intent.getBooleanExtra("over_lock_screen", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_current_order, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach in onViewCreated, which used the view lifecycle and the content
        // binding.
        presenter.detach()
    }

    override fun onResume() {
        super.onResume()
        // Removing first avoids a double registration; re-adding on every resume makes this the
        // most recently added callback, so it takes precedence in the dispatcher.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before any observer, so the first state binding finds it
        // ready.
        presenter.attach(this, viewLifecycleOwner, binding.content)
        toolbarController.setup(toolbar)
        toolbarController.bindMenu(toolbar)
        toolbarController.bindProgress(progressIndicator)
        // Over the lock screen the menu, toolbar item and filters are not set up.
        if (!isOverLockScreen) {
            toolbar.inflateMenu(R.menu.menu_current_order)
            ToolbarMenuItems.bind(this, toolbar.menu.findItem(R.id.action_toolbar_item))
            setupFilters(this, filtersViewModel, toolbar, binding.vFullscreenProgressbar) {
                lockController.handleToolbarAction(requireActivity())
            }
        }
        bindScreenState(this, binding.root, viewLifecycleOwner, screenStateViewModel) {
            lockController.handleScreenStateAction(requireActivity())
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            val message = errorMessage(requireContext(), error)
            // Errors that map to no message text are dropped without a notice.
            if (message != null) {
                showMessage(this, message)
            }
        }
        observeViewModel()
        statusPanelController.bind(this, binding.statusPanel)
    }

    private fun observeViewModel() {
        // Kept hidden until a state carrying status, order and order info arrives.
        binding.content.root.visibility = View.GONE
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            // Disabled first so the back navigation below is not intercepted and sent back to the
            // view model; posting delays it past the current frame, and isAdded skips it if the
            // fragment was removed meanwhile.
            backPressedCallback.isEnabled = false
            binding.root.post {
                if (isAdded) {
                    navigateBack(this)
                }
            }
        }
        viewModel.openNextEvent.observe(viewLifecycleOwner) {
            navigate(this, CurrentOrderFragmentDirections.actionNext())
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            backPressedCallback.isEnabled = !viewModel.isBackAllowed
            if (viewModel.isNavigationIconVisible) {
                // Set only when no icon exists yet, so repeated updates do not replace the
                // listener.
                if (toolbar.navigationIcon == null) {
                    toolbarController.setNavigation(toolbar) {
                        navigateBack(this)
                    }
                }
            } else {
                toolbar.navigationIcon = null
            }
            // Any missing piece ends this update early and leaves the content as it was.
            val driverStatus = state.driverState?.status ?: return@observe
            val order = state.order ?: return@observe
            val orderInfo = state.orderInfo ?: return@observe
            // A courier order is in progress for any status except COURIER_SET. Any other order is
            // in progress only in MISSION_DO or MIS_DO_WAITING.
            val isInProgress = if (order.details.isCourier) {
                driverStatus != DriverStatus.COURIER_SET
            } else {
                driverStatus == DriverStatus.MISSION_DO || driverStatus == DriverStatus.MIS_DO_WAITING
            }
            // The third argument is true only when the order is both in progress and active.
            val displayModel = OrderDisplayMapper.map(
                orderInfo,
                orderSettings,
                isInProgress && orderInfo.isActive,
                isInProgress,
                true
            )
            binding.content.tvDateStart.text = displayModel.startDate.text
            // A null or blank start date hides the field.
            binding.content.tvDateStart.visibility =
                if (displayModel.startDate.text.isNullOrBlank()) View.GONE else View.VISIBLE
            presenter.bind(binding.content, displayModel)
            // Shown only after the presenter has bound the model.
            binding.content.root.visibility = View.VISIBLE
        }
    }
}
