package com.priravik.screen.login.login_by_callsign

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.priravik.screen.login_impl.R
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import dialogs.AppDialog
import loginapi.LoginNavigator
import logindi.getLoginComponent

/** Sign-in by callsign and PIN (reached from the phone screen). */
class LoginByCallsignFragment : BaseFragment(R.layout.fragment_login_by_callsign) {

    private val viewModel: LoginByCallsignViewModel by viewModels(
        factoryProducer = viewModelExtrasFactory { LoginByCallsignViewModel(getLoginComponent(requireContext().applicationContext)) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnLogin)!!.setOnClickListener {
            viewModel.onLoginClicked(
                view.findViewById<EditText>(R.id.etCallsign)!!.text.toString(),
                view.findViewById<EditText>(R.id.etPin)!!.text.toString(),
                false,
            )
        }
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
            // The next login steps (agreement, permissions wizard) are not part of the app yet: both go on to the main screen.
            LoginByCallsignViewModel.Event.Finish, LoginByCallsignViewModel.Event.Navigate -> {
                LoginNavigator().openPermissions(requireContext(), requireActivity().intent)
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
