/*
 * Reacts to the document confirmation view model on behalf of its fragment. Each confirmed number
 * is set as a fragment result under the request key from the arguments, with the number stored
 * under "document", and then the screen is popped. A Required message shows a long toast.
 */
package com.priravik.feature.registration.confirm_document

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.priravik.R

/** The document confirmation's messages and its end: a confirmed number goes back under the arguments' request key. */
object ConfirmDocumentNavigation {
    @JvmStatic
    suspend fun collectConfirmed(fragment: ConfirmDocumentFragment) {
        (fragment.viewModelLazy.value as ConfirmDocumentViewModel).confirmed.collect { document ->
            val args = fragment.viewModelDelegate.value as ConfirmDocumentFragmentArgs
            // The result is set before the pop so that the opener receives it when it resumes.
            fragment.setFragmentResult(args.requestKey, bundleOf("document" to document))
            fragment.findNavController().popBackStack()
        }
    }

    @JvmStatic
    fun handleMsg(fragment: ConfirmDocumentFragment, msg: ConfirmDocumentViewModel.Msg) {
        when (msg) {
            ConfirmDocumentViewModel.Msg.Required -> Toast.makeText(
                fragment.requireContext(), R.string.registration_field_required, Toast.LENGTH_LONG,
            ).show()
        }
    }
}
