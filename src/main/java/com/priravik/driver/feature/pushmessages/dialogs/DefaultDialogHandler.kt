package com.priravik.driver.feature.pushmessages.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.priravik.R
import com.priravik.driver.domain.interactor.PushMessageInteractor
import com.priravik.remote.dto.push.PushMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A push message as a dialog: its header and text, and its visible buttons (at most three); a pressed button's
 * id goes back as the message's status. Without buttons it has OK.
 */
class DefaultDialogHandler(private val activity: Activity) : DialogHandler {

    override suspend fun handle(message: PushMessage) {
        val pressed = show(message)
        if (pressed != null) {
            PushMessageInteractor(activity).deliver(message, status = pressed.toString())
        }
    }

    /** The id of the button pressed; null when the dialog was closed otherwise. */
    private suspend fun show(message: PushMessage): Int? = suspendCancellableCoroutine { cont ->
        val buttons = message.params?.buttons.orEmpty().filter { it.isVisible() }.take(3)
        val builder = AlertDialog.Builder(activity)
            .setTitle(message.title)
            .setMessage(message.text)
        if (buttons.isEmpty()) {
            builder.setPositiveButton(R.string.OK, null)
        }
        buttons.forEachIndexed { i, button ->
            val listener = { _: android.content.DialogInterface, _: Int -> if (cont.isActive) cont.resume(button.id) }
            when (i) {
                0 -> builder.setPositiveButton(button.getText(), listener)
                1 -> builder.setNegativeButton(button.getText(), listener)
                else -> builder.setNeutralButton(button.getText(), listener)
            }
        }
        val dialog = builder.create()
        dialog.setOnDismissListener { if (cont.isActive) cont.resume(null) }
        cont.invokeOnCancellation { dialog.dismiss() }
        dialog.show()
    }
}
