/*
 * Phone-number sign-in screen: it turns user input into EnterPhoneViewModel events and redraws
 * itself from the view model's state. Each text change sends the digits-only number, the raw text
 * and a Patterns.PHONE match flag, and the two buttons send ContinueClicked and
 * LoginByCallsignClicked. State is collected into applyState, and one-off effects arrive through
 * the events LiveData and become navigation, dialogs, links or a finished activity in
 * handleEffect. The activity-scoped SelectLoginVariantViewModel connects this screen to the
 * account list: variants are posted there before navigating, and the picked one comes back through
 * msgs.
 */
package com.priravik.screen.login.login_by_phone.enter_phone

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.hints.SetHintNetworkProblems
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.screen.login.login_by_phone.enter_phone.EnterPhoneViewModel.EnterPhoneEffect
import com.priravik.screen.login.login_by_phone.enter_phone.EnterPhoneViewModel.EnterPhoneEvent
import com.priravik.screen.login.login_by_phone.select_login_variant.SelectLoginVariantViewModel
import com.priravik.screen.login_impl.R
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import country.ObserveCurrentCountry
import dialogs.AppDialog
import featureflags.PhoneNumberHintFeatureFlag
import app.user.UserComponents
import loginform.FormVisibility
import loginapi.LoginNavigator
import logindi.getLoginComponent
import networkhint.GetHintNetworkProblems
import networkhint.NetworkProblemTimer
import registration.GetRegistrationLink
import settings.GetDefaultSettings
import utils.openUrl

/** Sign-in, first step: the driver's phone number (the start graph's auth screen). */
class EnterPhoneFragment : BaseFragment(R.layout.fragment_enter_phone) {

    /**
     * createViewModel runs only when this fragment's ViewModel store has no instance yet, so a
     * retained view model keeps its state across configuration changes.
     */
    private val viewModel: EnterPhoneViewModel by viewModels(
        factoryProducer = viewModelExtrasFactory { createViewModel() }
    )

    /** Shared with the account list, as the code screen shares it. */
    private val selectLoginVariantViewModel: SelectLoginVariantViewModel by activityViewModels(
        factoryProducer = viewModelExtrasFactory { SelectLoginVariantViewModel() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = view.findViewById<EditText>(R.id.etPhone)!!
        // For raw text "+7 900 123", phone becomes "7900123" and originPhone stays "+7 900 123";
        // isTypingCompleted is true only if Patterns.PHONE matches the whole raw string, not just
        // part of it.
        phone.doAfterTextChanged { text ->
            val value = text?.toString().orEmpty()
            viewModel.onEvent(
                EnterPhoneEvent.PhoneChanged(
                    phone = value.filter { it.isDigit() },
                    originPhone = value,
                    isTypingCompleted = Patterns.PHONE.matcher(value).matches()
                )
            )
        }
        view.findViewById<View>(R.id.btnContinue)!!.setOnClickListener {
            viewModel.onEvent(EnterPhoneEvent.ContinueClicked)
        }
        view.findViewById<View>(R.id.btnLoginByCallsign)!!.setOnClickListener {
            viewModel.onEvent(EnterPhoneEvent.LoginByCallsignClicked)
        }
        // Collection pauses while the view lifecycle is below started and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { applyState(view, it) }
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEffect)
        // Each variant tapped in the account list is forwarded to this screen's view model as
        // LoginVariantSelected.
        selectLoginVariantViewModel.msgs.observe(viewLifecycleOwner) { msg ->
            when (msg) {
                is SelectLoginVariantViewModel.SelectLoginVariantMsg.Variant ->
                    viewModel.onEvent(EnterPhoneEvent.LoginVariantSelected(msg.variant))
            }
        }
    }

    private fun applyState(view: View, state: EnterPhoneViewModel.State) {
        // Hidden uses INVISIBLE rather than GONE, so the form keeps its space in the layout.
        view.findViewById<View>(R.id.vForm)!!.visibility =
            if (state.formVisibility == FormVisibility.Hidden) View.INVISIBLE else View.VISIBLE
        // The view model is told on every state emitted while the value stays Appearing, not only
        // on the first.
        if (state.formVisibility == FormVisibility.Appearing) {
            viewModel.onEvent(EnterPhoneEvent.FormShown)
        }
        val phone = view.findViewById<EditText>(R.id.etPhone)!!
        // A stored number is copied in only when the field is empty, so it never overwrites what
        // the user is typing. This setText also fires the doAfterTextChanged listener, which sends
        // a PhoneChanged event for the restored text.
        if (phone.text.isEmpty() && state.phoneField.phone.isNotEmpty()) {
            phone.setText(state.phoneField.phone)
        }
        // The field error needs both flags: isError true with shouldShowError false leaves the
        // field without an error.
        phone.error = if (state.phoneField.isError && state.phoneField.shouldShowError) {
            getString(R.string.login_error_unknown)
        } else {
            null
        }
        view.findViewById<TextView>(R.id.tvError)!!.apply {
            text = state.errorText.orEmpty()
            visibility = if (state.errorText.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvNetworkProblemsHint)!!.apply {
            text = state.networkProblemsHint.orEmpty()
            // This hint hides only on null; an empty string keeps the view visible.
            visibility = if (state.networkProblemsHint == null) View.GONE else View.VISIBLE
        }
        // Progress wins over the state's enabled flag: continueButtonEnabled true with
        // visibleProgress true still gives a disabled button, so Continue cannot be tapped again
        // while progress shows.
        view.findViewById<Button>(R.id.btnContinue)!!.isEnabled =
            state.continueButtonEnabled && !state.visibleProgress
        view.findViewById<View>(R.id.vProgress)!!.visibility =
            if (state.visibleProgress) View.VISIBLE else View.GONE
    }

    private fun handleEffect(effect: EnterPhoneEffect) {
        // The code screen reads its arguments under the keys phone, codeSentDescription and
        // nextResentCodeTime, and the resend time is passed as its millis value.
        when (effect) {
            is EnterPhoneEffect.OpenEnterCodeScreen -> NavHostFragment.findNavController(this).navigate(
                R.id.action_auth_to_enter_code,
                bundleOf(
                    "phone" to effect.phone,
                    "codeSentDescription" to effect.codeSentDescription,
                    "nextResentCodeTime" to effect.nextResentCodeTime.millis,
                )
            )

            is EnterPhoneEffect.OpenLink -> requireContext().openUrl(effect.link.link) {}
            is EnterPhoneEffect.CloseScreen -> requireActivity().finish()
            is EnterPhoneEffect.ShowError -> {
                // The view model learns the dialog is showing before it is built, and
                // ErrorDialogDismissed comes only from the positive button. The message falls back
                // to the generic unknown-error text when the effect has no error or the error has
                // no message.
                viewModel.onEvent(EnterPhoneEvent.ErrorDialogShowed)
                AppDialog.Builder(requireContext())
                    .setTitle(R.string.login_error_title)
                    .setMessage(effect.error?.message ?: getString(R.string.login_error_unknown))
                    .setPositiveButton(R.string.login_ok)
                    .setOnPositiveClick { viewModel.onEvent(EnterPhoneEvent.ErrorDialogDismissed) }
                    .show()
            }

            // A signed-in driver goes on to the main screen, through the permission screen while
            // the app may not read the location (LoginNavigator.openPermissions).
            is EnterPhoneEffect.OpenPermissions -> {
                // This activity's own intent is handed on before it finishes.
                LoginNavigator().openPermissions(requireContext(), requireActivity().intent)
                requireActivity().finish()
            }

            is EnterPhoneEffect.SelectLoginVariants -> {
                // The variants must reach the shared view model before navigating, so the account
                // list finds them in its state when it opens.
                selectLoginVariantViewModel.sendEvent(
                    SelectLoginVariantViewModel.SelectLoginVariantEvent.Variants(effect.variants)
                )
                NavHostFragment.findNavController(this).navigate(R.id.action_auth_to_select_login_variant)
            }

            is EnterPhoneEffect.ShowRecoveryProfileMessage -> AppDialog.Builder(requireContext())
                .setTitle(R.string.recovery_profile_title)
                .setMessageRes(R.string.recovery_profile_message)
                .setNegativeButtonText(R.string.recovery_profile_deny)
                .setOnNegativeClick { viewModel.onEvent(EnterPhoneEvent.DeniedRecoveryProfileClicked) }
                .setPositiveButtonText(R.string.recovery_profile_confirm)
                .setOnPositiveClick { viewModel.onEvent(EnterPhoneEvent.ConfirmRecoveryProfileClicked) }
                .show()

            is EnterPhoneEffect.OpenEnterCallsignScreen ->
                NavHostFragment.findNavController(this).navigate(R.id.action_auth_to_login_by_callsign)

            is EnterPhoneEffect.OpenSystemProblems -> {
                LoginNavigator().openSystemProblems(requireActivity())
                requireActivity().finish()
            }

            // The phone number hint flag is off in this build.
            is EnterPhoneEffect.RequestPhoneNumberHint -> Unit
        }
    }

    /**
     * The dependencies come from the application context, which outlives this fragment. Most of
     * the use cases are wrapped in lazy, so each is created only when the view model first reads
     * it.
     */
    private fun createViewModel(): EnterPhoneViewModel {
        val context = requireContext().applicationContext
        val component = getLoginComponent(context)
        return EnterPhoneViewModel(
            legacyBaseModule = UserComponents.get(context),
            httpClient = app.profile.ProfileComponents.getCoreModule(context).httpClient,
            setSessionData = component.setSessionData(),
            invalidateSystemParameters = component.systemParameterLoader(),
            networkProblemTimer = NetworkProblemTimer(NETWORK_PROBLEMS_HINT_DELAY),
            phoneNumberHintFeatureFlag = PhoneNumberHintFeatureFlag(),
            readFromAccountManager = component.readFromAccountManager(),
            writeInAccountManager = component.writeInAccountManager(),
            systemProblemFeatureFlagLazy = lazy { component.systemParameterFlags() },
            getDefaultSettingsLazy = lazy { GetDefaultSettings() },
            observeCurrentCountryLazy = lazy { ObserveCurrentCountry(context) },
            getPhoneLazy = lazy { component.getPhone() },
            getLoginCodeLazy = lazy { component.getLoginCode() },
            requestShortCodeLazy = lazy { component.requestShortCode() },
            setLoginServerTimeLazy = lazy { component.setLoginServerTime() },
            startSessionByPhoneLazy = lazy { component.startSessionByPhone() },
            saveSessionLazy = lazy { component.saveSession() },
            setCallsignLazy = lazy { component.setCallsign() },
            setPhoneLazy = lazy { component.setPhone() },
            setLoginCodeLazy = lazy { component.setLoginCode() },
            setSystemProblemsLazy = lazy { component.setSystemProblems() },
            getRegistrationLinkLazy = lazy { GetRegistrationLink() },
            loginAnalyticsLazy = lazy { component.analytics() },
            getHintNetworkProblemsLazy = lazy { GetHintNetworkProblems(SetHintNetworkProblems()) },
        )
    }

    private companion object {
        /** The network problems hint shows when the form has waited this long. */
        const val NETWORK_PROBLEMS_HINT_DELAY = 10_000L
    }
}
