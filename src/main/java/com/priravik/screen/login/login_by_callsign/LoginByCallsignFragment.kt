/*
 * Reads the callsign and PIN when the login button is tapped and hands them to
 * LoginByCallsignViewModel, which does the sign-in. The fragment mirrors the view model's loading
 * state on the progress view and the button, and turns each view model event into a screen change
 * or an error dialog. Every navigation event starts the next screen with the activity's intent and
 * then finishes the hosting activity.
 */
package com.priravik.screen.login.login_by_callsign

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.navigation2.AgreementNavigator
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.screen.login_impl.R
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import dialogs.AppDialog
import loginapi.LoginNavigator
import logindi.getLoginComponent

/** Sign-in by callsign and PIN (reached from the phone screen). */
class LoginByCallsignFragment : BaseFragment(R.layout.fragment_login_by_callsign) {

    /**
     * The login component the view model is built with is taken from the application context
     * rather than from the fragment's context.
     */
    private val viewModel: LoginByCallsignViewModel by viewModels(
        factoryProducer = viewModelExtrasFactory { LoginByCallsignViewModel(getLoginComponent(requireContext().applicationContext)) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnLogin)!!.setOnClickListener {
            // Temporary passwords are never requested from this screen: isTempPass is always false
            // here.
            viewModel.onLoginClicked(
                view.findViewById<EditText>(R.id.etCallsign)!!.text.toString(),
                view.findViewById<EditText>(R.id.etPin)!!.text.toString(),
                false,
            )
        }
        // The state is collected only while the view is started; while a sign-in is loading the
        // button is disabled, so a second tap cannot start another one.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                view.findViewById<View>(R.id.vProgress)!!.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.btnLogin)!!.isEnabled = !state.isLoading
            }
        }
        viewModel.event.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun handleEvent(event: LoginByCallsignViewModel.Event) {
        when (event) {
            LoginByCallsignViewModel.Event.Finish -> {
                // The activity is finished after the next screen starts, so going back does not
                // return to the login form.
                LoginNavigator().openPermissions(requireContext(), requireActivity().intent)
                requireActivity().finish()
            }

            // The login is not finished: the agreement of the new session is still to be accepted.
            LoginByCallsignViewModel.Event.Navigate -> {
                val context = requireContext()
                // The agreement address is read from the session data the sign-in just stored;
                // without one the agreement step is skipped and the permissions screen opens.
                val agreementUrl = getLoginComponent(context.applicationContext).setSessionData().current()?.agreementUrl
                if (agreementUrl != null) {
                    AgreementNavigator().openAgreement(context, requireActivity().intent, agreementUrl)
                } else {
                    LoginNavigator().openPermissions(context, requireActivity().intent)
                }
                requireActivity().finish()
            }

            LoginByCallsignViewModel.Event.ShowSystemProblems -> {
                LoginNavigator().openSystemProblems(requireActivity())
                requireActivity().finish()
            }

            is LoginByCallsignViewModel.Event.ShowError -> AppDialog.Builder(requireContext())
                .setTitle(R.string.login_error_title)
                .setMessage(event.message?.message ?: getString(R.string.login_error_unknown))
                .setPositiveButton(R.string.login_ok)
                .show()
        }
    }
}
