/*
 * Reacts to the number change view model on behalf of its fragment. collectFinished suspends while
 * it collects the finished flow and opens the finished screen on each event, and handleMsg shows
 * an error as a long toast.
 */
package com.priravik.feature.registration.confirm_change_number

import android.widget.Toast
import com.priravik.R
import com.priravik.feature.registration.document.DocumentNavigation

/** The number change's messages and its end: a taken change shows the finished screen. */
object ConfirmChangeNumberNavigation {
    @JvmStatic
    suspend fun collectFinished(fragment: ConfirmChangeNumberFragment) {
        (fragment.viewModelLazy.value as ConfirmChangeNumberViewModel).finished.collect {
            DocumentNavigation.openFinished(fragment)
        }
    }

    @JvmStatic
    fun handleMsg(fragment: ConfirmChangeNumberFragment, msg: ConfirmChangeNumberViewModel.Msg) {
        // A ShowError without a message shows the generic send-failed text.
        when (msg) {
            is ConfirmChangeNumberViewModel.Msg.ShowError -> Toast.makeText(
                fragment.requireContext(),
                msg.message ?: fragment.getString(R.string.registration_send_failed),
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}
