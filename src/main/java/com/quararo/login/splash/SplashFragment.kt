/*
 * Drives the splash screen by turning a SplashViewModel's state and one-off events into UI
 * changes, navigation and activity launches. The state toggles a network-problem overlay and a
 * connect-to-service button. Events choose what happens next: onboarding, auth, the main activity,
 * a destination opened through AppNavigator, a permissions dialog, a resolution activity, an error
 * dialog or a finish dialog. Results from launched activities return to the view model through
 * onPermissionsFlowFinished and onResolutionResult. The cancel action of the permissions dialog on
 * screen is kept in pendingCancellable so a later event can dismiss it.
 */
package com.quararo.login.splash

import access.accessComponent
import analytics.analyticsComponent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import animation.animateLogo
import api.UnsupportedVersionException
import application.appComponent
import com.priravik.driver.ui.fragments.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.priravik.driver.ui.activities.MainActivity
import com.priravik.screen.login_impl.R
import com.priravik.screen.login_impl.databinding.LayoutSplashFragmentBinding
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import connection.ConnectionChecker
import connectivity.connectivityComponent
import core.coreComponent
import app.connection.RedirectException
import data.dataComponent
import di.ApiProvidersHolder
import dialogs.AppDialog
import events.eventsComponent
import insets.applyInsetter
import java.io.IOException
import launch.launchComponent
import navigation.AppNavigator
import navigation.navigationComponent
import permissions.permissionsComponent
import permissions.permissionsDialogComponent
import permissions.permissionsLoggingComponent
import referral.referralComponent
import remoteconfig.remoteConfigComponent
import routing.navigate
import server.serverComponent
import session.sessionComponent
import settings.settingsComponent
import storage.storageComponent
import timber.log.Timber
import ui.dpToPx
import user.userComponent
import utils.openUrl
import utils.showMessage
import workers.workersComponent
import resources.R as CoreR

/**
 * The lazy members and helpers below call requireContext, requireActivity or requireView, so they
 * may only be used while the fragment is attached and, for binding, while its view exists.
 */
class SplashFragment : BaseFragment(R.layout.layout_splash_fragment) {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must come from one thread,
     * here the main thread inside event handling.
     */
    private val navigationHelper by lazy(LazyThreadSafetyMode.NONE) {
        val context = requireContext()
        // The providers are held either by the context itself or by the application
        val holder = context as? ApiProvidersHolder
            ?: context.applicationContext as? ApiProvidersHolder
            ?: throw Exception("not found ${ApiProvidersHolder::class.java}")
        // A missing map entry gives null, which fails the check below and throws with "null" in
        // the message, just like a provider of the wrong type.
        val componentProvider = holder.apiProviders()[AppNavigator::class.java]?.invoke()

        if (componentProvider !is AppNavigator) throw Exception("$componentProvider is not ${AppNavigator::class.java}")
        componentProvider
    }

    /**
     * Uses the default synchronized lazy and is first read in showPermissionFlow, so the dialog
     * component is looked up only when permissions are shown.
     */
    private val sessionManager by lazy {
        val context = requireContext()
        context.permissionsDialogComponent().sessionManager().value
    }

    /**
     * The factory lambda runs only when no SplashViewModel exists yet in this fragment's store, so
     * all dependencies are fetched then and not again after a configuration change.
     */
    private val viewModel: SplashViewModel by viewModels(
        factoryProducer = viewModelExtrasFactory {
            val context = requireContext()
            val navigationComponent = context.navigationComponent()
            val connectivityComponent = context.connectivityComponent()
            val settingsComponent = context.settingsComponent()
            val userComponent = context.userComponent()
            val serverComponent = context.serverComponent()
            val appContext = context.coreComponent().appContext()
            val animationSettings = context.coreComponent().animationSettings()
            val appSettings = settingsComponent.appSettings().value
            val uiSettings = settingsComponent.uiSettings().value
            val authInteractor = navigationComponent.authInteractor()
            // Built here from the current network state and server settings, so its inputs are
            // fixed at view model creation.
            val connectionChecker = ConnectionChecker(
                connectivityComponent.networkState(),
                serverComponent.serverSettings().value
            )
            val mainInteractor = navigationComponent.mainInteractor()
            val appComponent = requireContext().appComponent()
            val profileInteractor = navigationComponent.profileInteractor()
            val cachePrefs = context.dataComponent().cachePrefs()
            val eventTrigger = context.eventsComponent().eventTrigger()
            // Wrapped in lazy so the remote config component is resolved only when the view model
            // first reads it. The same holds for the other lazy values below.
            val remoteConfig = lazy { context.remoteConfigComponent().remoteConfig() }
            val analytics = lazy { context.analyticsComponent().analytics() }
            val featureFlags = lazy { userComponent.featureFlags() }
            val userPrefs = lazy { userComponent.userPrefs() }
            val workerProvider = context.workersComponent().workerProvider()
            val localStore = lazy { context.storageComponent().localStore() }
            val permissions = context.accessComponent().permissions()
            val firstLaunchPrefs = context.launchComponent().firstLaunchPrefs()
            val session = context.sessionComponent().session()
            val referralData = context.referralComponent().referralData()
            val remoteLogger = requireContext().permissionsLoggingComponent().remoteLogger()
            val permissionFlow = requireContext().permissionsComponent().permissionFlow()
            val resourceProvider = requireContext().permissionsComponent().resourceProvider()
            val permissionsTypes = requireContext().permissionsComponent().permissionsTypes()
            SplashViewModel(
                connectivityComponent,
                appContext,
                animationSettings,
                appSettings,
                authInteractor,
                connectionChecker,
                profileInteractor,
                appComponent,
                uiSettings,
                cachePrefs,
                eventTrigger,
                remoteConfig,
                analytics,
                featureFlags,
                userPrefs,
                workerProvider,
                localStore,
                permissions,
                firstLaunchPrefs,
                mainInteractor,
                session,
                referralData,
                remoteLogger,
                permissionFlow,
                resourceProvider,
                permissionsTypes,
            )
        }
    )

    /**
     * Binds to the existing view, not inflating a new one, so it is valid only between
     * onViewCreated and the view's destruction.
     */
    private val binding by viewBinding {
        LayoutSplashFragmentBinding.bind(requireView())
    }

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment reaches STARTED. The resolution result code is ignored, and
     * onRetryResult just notifies the view model.
     */
    private val resolutionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onRetryResult(result)
        }
    /**
     * Used for the non-driver permission flow. Whatever the result code, the view model is told
     * the flow finished.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResultCancel)
    /**
     * Used for the driver permission flow and handled the same way as loginLauncher.
     */
    private val mainLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResultRetry)
    /**
     * Cancel action returned by sessionManager.show for the dialog now on screen. It is null when
     * no such dialog is tracked.
     */
    private var pendingCancellable: (() -> Unit)? = null

    private fun onActivityResultCancel(result: ActivityResult) {
        viewModel.onPermissionsFlowFinished()
    }

    private fun onActivityResultRetry(result: ActivityResult) {
        viewModel.onPermissionsFlowFinished()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each inset dispatch. The overlay container is padded by the full system-bar
        // insets, and the button's bottom margin is the bottom inset plus 24 dp in pixels. For
        // example, a 48 px inset with dpToPx(24) returning 60 gives a margin of 108 px.
        binding.root.applyInsetter { _, windowInsets, _, _ ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.vNetworkProblemsContainer.setPadding(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
            )

            val connectToService = binding.vConnectToService
            val rootLayoutParams =
                connectToService.layoutParams as RelativeLayout.LayoutParams
            rootLayoutParams.bottomMargin = insets.bottom + requireContext().dpToPx(24)
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margin.
            connectToService.layoutParams = rootLayoutParams
            kotlin.Unit
        }

        // The logo stays static when animations are disabled in the core settings.
        if (!coreComponent().animationSettings().isDisabled()) {
            binding.ivLogo.animateLogo()
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.state.observe(
            viewLifecycleOwner,
            this::updateNetworkState
        )
        viewModel.events.observe(
            viewLifecycleOwner,
            this::handleEvent
        )
    }

    /**
     * The overlay and container show only for a message that is neither null nor blank. A message
     * of "  " hides both, though the text is still set.
     */
    private  fun updateNetworkState(networkState: SplashViewModel.State) {
        val msg = networkState.networkProblemMessage

        binding.vNetworkProblemsOverlay.isVisible = !msg.isNullOrBlank()
        binding.vNetworkProblemsContainer.isVisible = !msg.isNullOrBlank()
        binding.vTvNetworkProblemsMessage.text = msg

        binding.vConnectToService.isVisible = networkState.isConnectToServiceVisible
    }

    /**
     * Each event maps to exactly one action. Navigation events either move within the nav graph or
     * start another activity and finish this one.
     */
    private fun handleEvent(msg: SplashViewModel.Event) {
        Timber.tag("TAG").d("SplashFragment: msg.observe = $msg")
        when (msg) {
            is SplashViewModel.Event.OpenOnboarding -> navigateToOnboarding()
            is SplashViewModel.Event.ShowPermissions -> showPermissionFlow(msg.isDriver)
            is SplashViewModel.Event.DismissPermissionsDialog -> dismissPendingDialog()
            is SplashViewModel.Event.NavigateTo -> openAndFinish(msg.destination)
            is SplashViewModel.Event.OpenMain -> openMainActivity()
            is SplashViewModel.Event.OpenAuth -> navigateToAuth(msg.isSignUpSelected)
            is SplashViewModel.Event.Recreate -> requireActivity().recreate()
            is SplashViewModel.Event.StartResolution -> resolutionLauncher.launch(
                navigationHelper.resolutionIntent(requireContext(), msg.resolution)
            )
            is SplashViewModel.Event.ShowError -> showError(msg.error)
            is SplashViewModel.Event.ShowFinishDialog -> showFinishDialog()
        }
    }

    private fun dismissPendingDialog() {
        // The field is nulled after invoking, so a repeated dismiss event does nothing.
        pendingCancellable?.invoke()
        pendingCancellable = null
    }

    private fun showPermissionFlow(isDriver: Boolean) {
        val permissionFlowProvider = requireContext().permissionsComponent().permissionFlowLauncher().value
        val helper = sessionManager
        // Three callbacks are passed in order. The first starts the permission flow through the
        // launcher for the role. The second reports the flow finished at once. The third does so
        // only for non-drivers, and for drivers it leaves pendingCancellable set.
        pendingCancellable = helper.show(
            requireContext(),
            isDriver,
            {
                // Cleared before launching, because the dialog no longer needs cancelling once the
                // flow starts.
                pendingCancellable = null

                if (isDriver) {
                    permissionFlowProvider.launch(mainLauncher)
                } else {
                    permissionFlowProvider.launch(loginLauncher)
                }
            },
            {
                pendingCancellable = null
                viewModel.onPermissionsFlowFinished()
            },
            {
                if (!isDriver) {
                    pendingCancellable = null
                    viewModel.onPermissionsFlowFinished()
                }
            }
        )
    }

    private fun showError(e: Throwable) {
        // The view model is notified before the dialog is built, so this happens even if the
        // dialog is never confirmed.
        viewModel.onErrorShown()

        // Types are checked in order and the first match wins. Anything else gets the generic
        // message.
        val msg = when {
            e is RedirectException -> CoreR.string.global_happened_error
            e is UnsupportedVersionException -> CoreR.string.app_not_compatible_with_server
            e is IOException -> CoreR.string.global_network_error
            else -> CoreR.string.global_something_went_wrong
        }

        AppDialog.Builder(requireContext())
            .setTitle(CoreR.string.update_local_date_time_title)
            .setMessage(msg)
            .setPositiveButton(CoreR.string.global_try_again)
            .setOnPositiveClick {
                // Retry happens only through the positive button. The dialog has no other action
                // wired here.
                viewModel.retry()
            }.show()

        // A redirect with a non-blank URL also opens that URL while the dialog is shown. The
        // trailing lambda shows the settings string as a message.
        if (e is RedirectException && e.url.isNotBlank()) {
            requireContext().openUrl(
                e.url
            ) {
                showMessage(getString(CoreR.string.global_settings))
            }
        }
    }

    private fun openAndFinish(field: String) {
        // The activity's launch intent is handed to the navigator together with the destination,
        // then the activity finishes, so Back does not return to the splash.
        navigationHelper.open(requireContext(), launchIntent, field)
        requireActivity().finish()
    }

    private fun navigateToAuth(isSignUpSelected: Boolean) {
        // The second argument is always true from this screen. Only the sign-up flag varies.
        navigate(SplashFragmentDirections.actionSplashToAuth(isSignUpSelected, true))
    }

    private fun navigateToOnboarding() {
        navigate(SplashFragmentDirections.actionSplashToOnboarding())
    }

    private fun openMainActivity() {
        val context = requireContext()
        // The launch intent is passed into MainActivity.createIntent before this activity
        // finishes.
        context.startActivity(MainActivity.createIntent(context, launchIntent))
        requireActivity().finish()
    }

    /**
     * Read on every access, so it reflects any intent set on the activity with setIntent.
     */
    private val launchIntent: Intent
        get() = requireActivity().intent

    private fun onRetryResult(result: ActivityResult) {
        viewModel.onResolutionResult()
    }

    private fun showFinishDialog() {
        AppDialog.Builder(requireContext())
            .setMessage(CoreR.string.warning_you_will_now_be_logged_out)
            .setPositiveButton(CoreR.string.global_ok)
            .setOnPositiveClick {
                // The activity finishes only on the positive click.
                requireActivity().finish()
            }.show()
    }
}
