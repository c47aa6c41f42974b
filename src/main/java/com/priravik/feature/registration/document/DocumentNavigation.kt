package com.priravik.feature.registration.document

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.priravik.R
import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberFragmentArgs
import com.priravik.feature.registration.country.RegistrationCountriesArgs
import com.priravik.feature.registration.date_picker.DatePickerArgs

/** Where the document form goes: the countries picker, and the end of the flow once the application is taken. */
object DocumentNavigation {
    @JvmStatic
    suspend fun collectSending(fragment: EnterDocumentFragment) {
        fragment.getFormViewModel().sending.collect { sending ->
            fragment.getBinding().continueButton.isEnabled = !sending
        }
    }

    @JvmStatic
    fun openCountries(fragment: EnterDocumentFragment, msg: EnterDocumentViewModel.Msg.OpenCountries) {
        val args = RegistrationCountriesArgs(
            msg.countries.toTypedArray(), msg.selectedCode, "countries_request", fragment.countryLabel.value as String,
        )
        fragment.findNavController().navigate(R.id.action_enterDocumentFragment_to_registrationCountriesFragment, args.toBundle())
    }

    /**
     * The date picker for a date field, on the field's day when it holds one; an expiry date is picked among the
     * years to come, any other date among the past hundred years.
     */
    @JvmStatic
    fun openDatePicker(fragment: EnterDocumentFragment, field: String, title: CharSequence?) {
        val input = DocumentFields.inputs(fragment.getBinding())[field] ?: return
        val entered = runCatching { fragment.dateFormat.parse(input.text.toString())?.time }.getOrNull() ?: -1L
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        val args = if (field == EnterDocumentViewModel.EXPIRY_DATE) {
            DatePickerArgs(title?.toString(), field, entered, year, year + 30)
        } else {
            DatePickerArgs(title?.toString(), field, entered, year - 100, year)
        }
        fragment.findNavController().navigate(R.id.action_enterDocumentFragment_to_datePickerFragment, args.toBundle())
    }

    /** The finished screen replaces the whole form, so back does not lead to it again. */
    @JvmStatic
    fun openFinished(fragment: androidx.fragment.app.Fragment) {
        val navController = fragment.findNavController()
        val options = NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
        navController.navigate(R.id.registerFinishedFragment, null, options)
    }

    @JvmStatic
    fun handleMsg(fragment: EnterDocumentFragment, msg: EnterDocumentViewModel.Msg) {
        when (msg) {
            is EnterDocumentViewModel.Msg.ShowError -> Toast.makeText(
                fragment.requireContext(),
                msg.message ?: fragment.getString(R.string.registration_send_failed),
                Toast.LENGTH_LONG,
            ).show()
            is EnterDocumentViewModel.Msg.OpenCountries -> openCountries(fragment, msg)
            is EnterDocumentViewModel.Msg.OpenDocumentTypes -> {
                val titles = msg.keys.map { fragment.getDocumentTypeTitle(it) }.toTypedArray<CharSequence>()
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(fragment.documentTypeLabel.value as String)
                    .setItems(titles) { _, which -> fragment.getFormViewModel().onDocumentTypePicked(msg.keys[which]) }
                    .show()
            }
            is EnterDocumentViewModel.Msg.OpenDuplicate -> {
                // Without the registering phone there is no number to move the account to.
                val phone = fragment.getViewModel().phone
                    ?: return handleMsg(fragment, EnterDocumentViewModel.Msg.ShowError(null))
                val args = ConfirmChangeNumberFragmentArgs(fragment.getViewModel().registrationToken, phone, msg.duplicate)
                fragment.findNavController().navigate(R.id.action_enterDocumentFragment_to_confirmChangeNumberFragment, args.toBundle())
            }
            EnterDocumentViewModel.Msg.Finished -> openFinished(fragment)
        }
    }
}
