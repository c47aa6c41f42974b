package activities

import android.app.Activity
import android.app.AlertDialog

/** In-app messages shown over the screen the driver has open. */
object IntentFactory {

    /** A dialog with the message over [activity]; OK closes it. Nothing is shown on a finishing screen. */
    @JvmStatic
    fun show(activity: Activity, message: String) {
        if (activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
