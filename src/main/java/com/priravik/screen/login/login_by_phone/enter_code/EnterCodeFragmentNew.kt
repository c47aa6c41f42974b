/*
 * Runs the phone-login screen where the user types the confirmation code. It draws
 * EnterCodeViewModel state and turns user input into ScreenEvents for that view model.
 * onViewCreated sets up the views and creates the resend timer. It then collects stateFlow into
 * applyState, observes one-shot events into handleMsg, and listens to the activity-scoped
 * SelectLoginVariantViewModel for the user's variant choice. The view model is built from many DI
 * component getters, and some dependencies are wrapped in lazy so they are built only when first
 * read. Leaving the screen goes through the navigation controller or a LoginNavigator looked up in
 * the host's ApiProvidersHolder registry.
 */
package com.priravik.screen.login.login_by_phone.enter_code

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import appdi.AppComponent
import appdi.getAppComponent
import bankdi.BankComponent
import bankdi.getBankComponent
import com.priravik.driver.ui.fragments.BaseFragment
import branding.ImageViewOfferBranding
import com.priravik.screen.login.login_by_phone.select_login_variant.SelectLoginVariantViewModel
import com.priravik.screen.login_impl.R
import com.priravik.screen.login_impl.databinding.FragmentEnterCodeNewBinding
import com.priravik.driver.widget.edittext.FormatEditText
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import compounddi.getCompoundComponent
import constsdi.getConstsComponent
import contextext.getErrorMessage
import contextext.openUrl
import di.ApiProvidersHolder
import dialogs.AppDialog
import driverdi.DriverModule
import driverdi.getDriverModule
import edittextext.setOnAction
import kotlinx.coroutines.launch
import lifecycleext.launchWithLifecycle
import loginapi.CodeInputHelper
import loginapi.LoginHelper
import loginapi.LoginNavigator
import loginapi.adjustForKeyboard
import loginapi.animateError
import logindi.LoginComponent
import logindi.getLoginComponent
import logging.Logger
import loginresultdi.getLoginResultComponent
import navigationext.safeNavigate
import phoneformat.formatPhone
import profiledi.getProfileComponent
import profilerepo.getProfileRepositories
import remoteconfig.remoteConfigComponent
import sharedprofile.getSharedProfileComponent
import strings.StringResources
import userdi.getCityComponent
import userdi.getMeComponent
import userdi.getUserComponent
import verificationdi.VerificationComponent
import verificationdi.getVerificationComponent
import viewbinding.viewBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The layout id goes to BaseFragment, which inflates it; binding only binds the already-inflated
 * view.
 */
class EnterCodeFragmentNew : BaseFragment(R.layout.fragment_enter_code_new) {

    /**
     * Resolved on first use, which happens only in the OpenPermissions and OpenSystemProblems
     * branches; LazyThreadSafetyMode.NONE is enough because those reads happen on the main thread
     * from LiveData callbacks.
     */
    private val navigator: LoginNavigator by lazy(LazyThreadSafetyMode.NONE) { getNavigatorFromHost() }

    private val component: LoginComponent by lazy(LazyThreadSafetyMode.NONE) {
        getLoginComponent(requireContext())
    }

    /**
     * Scoped to this fragment; the factory calls createViewModel only when no instance exists yet,
     * so the dependency wiring runs once per view-model lifetime.
     */
    private val viewModel: EnterCodeViewModel by viewModels(
        factoryProducer = viewModelExtrasFactory { createViewModel() }
    )

    /**
     * Scoped to the activity, so the variant-selection screen reached through safeNavigate shares
     * this instance and can send its result back here.
     */
    private val selectLoginVariantViewModel: SelectLoginVariantViewModel by activityViewModels(
        factoryProducer = viewModelExtrasFactory { createSelectLoginVariantViewModel() }
    )

    /**
     * Assigned in onViewCreated before handleMsg is registered, so a StartSmsRetriever message can
     * never reach it uninitialized.
     */
    private lateinit var resendTimer: CodeInputHelper

    /**
     * Built on first use, because formatting happens only when the state carries a next-send time.
     */
    private val timeFormat: SimpleDateFormat by lazy { createTimeFormat() }

    /**
     * Binds to requireView(), so it is only valid between onViewCreated and onDestroyView.
     */
    private val binding: FragmentEnterCodeNewBinding by viewBinding {
        FragmentEnterCodeNewBinding.bind(requireView())
    }

    private val logoConfig
        get() = component.logoConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logo stays in the layout and is hidden only when the logo config turns it off.
        if (!logoConfig.isLogoEnabled()) {
            ImageViewOfferBranding.hide(binding.content.ivLogo)
        }
        setupViews()
        // The helper is registered as a view-lifecycle observer, so it follows this view's
        // lifecycle rather than the fragment's.
        resendTimer = createCodeInputHelper(binding.content.ietCode)
        viewLifecycleOwner.lifecycle.addObserver(resendTimer)
        // The collection runs inside launchWithLifecycle tied to viewLifecycleOwner, so state is
        // not applied to a destroyed view.
        launchWithLifecycle(viewLifecycleOwner) {
            launch {
                viewModel.stateFlow.collect { applyState(state = it) }
            }
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleMsg)
        selectLoginVariantViewModel.msgs.observe(viewLifecycleOwner, Observer { msg ->
            onLoginVariantSelected(msg)
        })
    }

    // Resolves the navigator from the API registry of the context, falling back to the application context
    private fun getNavigatorFromHost(): LoginNavigator {
        // First checks the fragment's context, then the application context, and throws if neither
        // implements ApiProvidersHolder.
        var context: Context = requireContext()
        if (context !is ApiProvidersHolder) {
            context = context.applicationContext
            if (context !is ApiProvidersHolder) {
                throw Exception("not found " + ApiProvidersHolder::class.java)
            }
        }
        // The registry maps a class to a provider function; the result is null when no provider is
        // registered, and the check below then throws because null is not a LoginNavigator.
        val api = (context as ApiProvidersHolder).apiProviders()[LoginNavigator::class.java]?.invoke()
        if (api !is LoginNavigator) {
            throw Exception("$api is not " + LoginNavigator::class.java)
        }
        return api
    }

    private fun onLoginVariantSelected(msg: SelectLoginVariantViewModel.SelectLoginVariantMsg) {
        when (msg) {
            is SelectLoginVariantViewModel.SelectLoginVariantMsg.Variant -> {
                viewModel.onScreenEvent(
                    EnterCodeViewModel.ScreenEvent.LoginVariantSelected(msg.variant)
                )
            }
        }
    }

    private fun handleMsg(msg: EnterCodeViewModel.Msg) {
        when (msg) {
            is EnterCodeViewModel.Msg.StartSmsRetriever -> {
                // The view model asks for the SMS step by sending this message; the fragment
                // reacts only by starting the code-input helper.
                resendTimer.start()
            }

            is EnterCodeViewModel.Msg.OpenLink -> {
                openUrl(requireContext(), msg.link.link)
            }

            is EnterCodeViewModel.Msg.ShowError -> {
                val error = msg.error
                // A missing error object still produces a dialog, with the generic unknown-error
                // text.
                val message = if (error != null) {
                    requireContext().getErrorMessage(error)
                } else {
                    getString(StringResources.error_unknown)
                }
                AppDialog.Builder(requireContext())
                    .setTitle(StringResources.error_title)
                    .setMessage(message)
                    .show()
            }

            is EnterCodeViewModel.Msg.SelectLoginVariants -> {
                // The variants are sent to the shared view model before navigating, so they are
                // already there when the selection screen starts.
                selectLoginVariantViewModel.sendEvent(
                    SelectLoginVariantViewModel.SelectLoginVariantEvent.Variants(msg.variants)
                )
                safeNavigate(this, EnterCodeFragmentNewDirections.actionToSelectLoginVariant())
            }

            is EnterCodeViewModel.Msg.ShowRecoveryProfileMessage -> {
                showPermissionsDialog()
            }

            is EnterCodeViewModel.Msg.OpenEnterPhoneScreen -> {
                // Goes back one step in the navigation graph to the phone-entry screen, rather
                // than opening a new destination.
                NavHostFragment.findNavController(this).navigateUp()
            }

            is EnterCodeViewModel.Msg.OpenPermissions -> {
                Logger.tag("login").debug("EnterCodeFragmentNew.OpenPermissions")
                // The activity's own intent is passed to the next screen, and the activity is then
                // finished so Back does not return to the login flow.
                this.navigator.openPermissions(requireContext(), requireActivity().intent)
                requireActivity().finish()
            }

            is EnterCodeViewModel.Msg.OpenSystemProblems -> {
                Logger.tag("login").debug("EnterCodeFragmentNew.OpenSystemProblems")
                this.navigator.openSystemProblems(requireActivity())
                requireActivity().finish()
            }
        }
    }

    private fun setupViews() {
        adjustForKeyboard(binding.root, binding.vFormContainer)
        binding.content.btnBack.setOnClickListener { onBackClick() }
        // Triggering the editor action with this id on the code field sends RetryLoginClicked.
        setOnAction(binding.content.ietCode, 4) { onCodeInputFocused() }
        binding.content.ietCode.setTextChangedListener { text ->
            onCodeTextChanged(text)
        }
        binding.content.btnResendCode.setOnClickListener { onSubmitClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener so text changes made while the view is torn down no longer send
        // CodeChanged to the view model.
        binding.content.ietCode.setTextChangedListener(null)
    }

    private fun onBackClick() {
        viewModel.onScreenEvent(
            EnterCodeViewModel.ScreenEvent.GoBackClicked
        )
    }

    private fun onCodeInputFocused() {
        viewModel.onScreenEvent(
            EnterCodeViewModel.ScreenEvent.RetryLoginClicked
        )
    }

    /**
     * The text parameter is ignored; the raw text is read from the field instead, so the view
     * model gets the unformatted code.
     */
    private fun onCodeTextChanged(text: String) {
        viewModel.onScreenEvent(
            EnterCodeViewModel.ScreenEvent.CodeChanged(
                smsCode = binding.content.ietCode.getRawText()
            )
        )
    }

    private fun onSubmitClick() {
        viewModel.onScreenEvent(
            EnterCodeViewModel.ScreenEvent.ResentCodeClicked
        )
    }

    private fun showPermissionsDialog() {
        // The negative button (deny text) calls onPermissionsConfirmed, which sends
        // DeniedRecoveryProfileClicked; the positive button (confirm text) calls
        // onPermissionsCancelled, which sends ConfirmRecoveryProfileClicked.
        AppDialog.Builder(requireContext())
            .setTitle(StringResources.recovery_profile_title)
            .setMessageRes(StringResources.recovery_profile_message)
            .setNegativeButtonText(StringResources.recovery_profile_deny)
            .setOnNegativeClick {
                onPermissionsConfirmed()
            }
            .setPositiveButtonText(StringResources.recovery_profile_confirm)
            .setOnPositiveClick {
                onPermissionsCancelled()
            }
            .show()
    }

    private fun onPermissionsConfirmed() {
        viewModel.onScreenEvent(
            EnterCodeViewModel.ScreenEvent.DeniedRecoveryProfileClicked
        )
    }

    private fun onPermissionsCancelled() {
        viewModel.onScreenEvent(
            EnterCodeViewModel.ScreenEvent.ConfirmRecoveryProfileClicked
        )
    }

    private fun createCodeInputHelper(
        codeInput: FormatEditText,
    ): CodeInputHelper = CodeInputHelper(CodeInputHelper.Mode.Default, codeInput)

    private fun createSelectLoginVariantViewModel(): SelectLoginVariantViewModel {
        return SelectLoginVariantViewModel()
    }

    private fun createTimeFormat(): SimpleDateFormat {
        // Renders a millisecond count as minutes:seconds, for example 65000 becomes "01:05"; UTC
        // keeps the device's time-zone offset from shifting the value.
        return SimpleDateFormat("mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    private fun createViewModel(): EnterCodeViewModel {
        val appComponent = getAppComponent(this)
        val driverModule = getDriverModule(requireContext())
        val profileComponent = getProfileComponent(requireContext())
        val verificationComponent = getVerificationComponent(requireContext())
        val bankComponent = getBankComponent(requireContext())
        val profileRepositories = getProfileRepositories(requireContext())
        // The handle is backed by the fragment's arguments.
        val arguments = requireArguments()
        // The dependencies come from component getters that all take the current context, so this
        // must run while the fragment is attached, which holds when the view model is first read
        // in onViewCreated.
        return EnterCodeViewModel(
            savedStateHandle = SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }),
            appComponent = appComponent,
            httpPolicy = component.httpPolicy(),
            profileViewModel = getSharedProfileComponent(requireContext())
                .profileViewModel(),
            driverCodeInputHelper = lazy {
                // Runs only when the view model first reads driverCodeInputHelper, so LoginHelper
                // and its components are not built unless needed.
                createComponentHelper(
                    component = component,
                    baseComponent = appComponent,
                    driversComponent = verificationComponent,
                    bankComponent = bankComponent,
                    fragment = this,
                    driverModule = driverModule
                )
            },
            authProfileRepository = profileRepositories
                .authProfileRepository(),
            driverProfileRepository = profileRepositories
                .driverProfileRepository(),
            compoundProfileRepo = getCompoundComponent(requireContext())
                .compoundProfileRepository(),
            bankProfileRepo = getUserComponent(requireContext())
                .bankProfileRepository(),
            cityRepo = getCityComponent(requireContext())
                .cityRepository(),
            meRepo = getMeComponent(requireContext())
                .meRepository(),
            loginRepo = lazy { createLoginRepository(driverModule) },
            verifyPhoneRepo = verificationComponent
                .verifyPhoneRepository(),
            confirmRegRepo = bankComponent
                .confirmRegistrationRepository(),
            profileRecoveryRepo = profileComponent
                .profileRecoveryRepository(),
            loginResultHandler = getLoginResultComponent(requireContext())
                .loginResultHandler(),
            systemConsts = getConstsComponent(requireContext())
                .systemConsts()
                .value,
            permissionsRepository = profileComponent
                .permissionsRepository()
        )
    }

    private fun createLoginRepository(
        driverModule: DriverModule
    ) = driverModule.loginRepository()

    private fun createLoginPreference(
        driverModule: DriverModule
    ) = driverModule.loginPreference()

    private fun createComponentHelper(
        component: LoginComponent,
        baseComponent: AppComponent,
        driversComponent: VerificationComponent,
        bankComponent: BankComponent,
        fragment: EnterCodeFragmentNew,
        driverModule: DriverModule,
    ): LoginHelper {
        // Gathers config, tracking, the local and remote config, and the driver and bank timer
        // helpers; the login preference is again lazy and is read from the driver module only on
        // demand.
        return LoginHelper(
            config = component.context(),
            tracker = baseComponent.tracker(),
            localConfig = component.localConfig(),
            loginPreference = lazy { createLoginPreference(driverModule) },
            driverCodeInputHelper = driversComponent.codeInputHelper(),
            bankResendTimerHelper = bankComponent.resendTimerHelper(),
            remoteConfig = fragment.requireContext().remoteConfigComponent()
                .remoteConfig()
        )
    }

    private fun applyState(state: EnterCodeViewModel.State) {
        // Progress visibility comes only from the state, so every emission either shows or hides
        // it.
        binding.vProgressbar.visibility = if (state.isVisibleProgress()) android.view.View.VISIBLE else android.view.View.GONE

        val codeText = state.codeField.code
        // The code is written back only when it differs from the field's raw text, so an unchanged
        // state does not rewrite what the user is typing.
        if (binding.content.ietCode.getRawText() != codeText) {
            binding.content.ietCode.setRawText(codeText)
        }

        if (state.codeField.hasError()) {
            // Runs on every emission whose code field has an error; tapping the tooltip sends
            // CodeErrorShown, which lets the view model clear or change that state.
            animateError(binding.content.ilCode, ::onErrorTooltipClick)
        }

        // Known error types map to fixed strings, a MessageError without text falls back to the
        // unknown-error string, and any other value gives an empty text.
        binding.content.tvError.text = when (val formError = state.formError) {
            is EnterCodeViewModel.FormError.MessageError -> {
                formError.message ?: getString(StringResources.error_unknown)
            }

            is EnterCodeViewModel.FormError.ShortCodeInvalid -> {
                getString(StringResources.error_invalid_code)
            }

            is EnterCodeViewModel.FormError.ShortCodeIsEmpty -> {
                getString(StringResources.error_empty_code)
            }

            else -> ""
        }
        binding.content.tvError.visibility = if (state.formError != null) android.view.View.VISIBLE else android.view.View.GONE

        // A non-blank description from the server is parsed as HTML in legacy mode; otherwise the
        // local template is filled in with the formatted phone.
        if (state.codeSentDescription.isNotBlank()) {
            binding.content.tvDescription.text = HtmlCompat.fromHtml(state.codeSentDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            binding.content.tvDescription.text = getString(StringResources.code_sent_description, formatPhone(state.phone))
        }

        // Text is set only when a time exists; when it is null the old text stays, but the view
        // below is hidden.
        state.nextSendCodeTime?.let { nextSendCodeTime ->
            binding.content.tvResendTimer.text = getString(StringResources.resend_code_timer, timeFormat.format(Date(nextSendCodeTime.millis)))
        }
        binding.content.tvResendTimer.visibility = if (state.nextSendCodeTime == null) android.view.View.GONE else android.view.View.VISIBLE
        // The resend button's enabled state comes from the state alone, separate from whether the
        // countdown is visible.
        binding.content.btnResendCode.isEnabled = state.isResendAvailable()
    }

    private fun onErrorTooltipClick() {
        // Tapping the error tooltip tells the view model the error has been shown.
        viewModel.onScreenEvent(
            EnterCodeViewModel.ScreenEvent.CodeErrorShown
        )
    }
}
