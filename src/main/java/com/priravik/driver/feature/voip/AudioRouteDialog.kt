/*
 * Lists every Route as a row, in declaration order, and tells the hosting activity of a pick and
 * of the dismissal when it is a Listener; otherwise both go unheard.
 */
package com.priravik.driver.feature.voip

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.priravik.R

/** Lets the driver pick where call audio goes when a Bluetooth headset is there. */
class AudioRouteDialog : DialogFragment() {

    enum class Route(val title: Int) {
        EARPIECE(R.string.VoipRouteEarpiece),
        SPEAKER(R.string.VoipRouteSpeaker),
        BLUETOOTH(R.string.VoipRouteBluetooth),
    }

    interface Listener {
        fun onAudioRouteSelected(route: Route)
        fun onAudioRouteDialogDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Rows follow this array, so the index setItems reports is an index into it.
        val routes = Route.values()
        return AlertDialog.Builder(requireContext())
            .setItems(routes.map { getString(it.title) }.toTypedArray()) { _, which ->
                (activity as? Listener)?.onAudioRouteSelected(routes[which])
            }
            .create()
    }

    /**
     * Also runs after a pick, since a tapped row closes the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? Listener)?.onAudioRouteDialogDismissed()
    }

    companion object {
        private const val TAG = "voip_audio_route"

        fun show(fm: FragmentManager) {
            // A second show while the tagged dialog is present does nothing.
            if (fm.findFragmentByTag(TAG) == null) {
                AudioRouteDialog().show(fm, TAG)
            }
        }
    }
}
