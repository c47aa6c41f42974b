/*
 * The Builder collects a message, button texts, actions and analytics events through chained
 * setters, and show turns them into an AlertDialog.
 */
package app.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.profile.ProfileComponents

/** The app's alert dialogs. */
object AlertDialogs {

    /**
     * A message dialog with a positive and a negative button: a button's tap runs its action, and records its event
     * (with its parameters) on the app's analytics tracker when one is set.
     */
    class Builder(private val context: Context) {
        private var message: CharSequence? = null
        /**
         * Zero means no button: show adds a positive or negative button only when its text
         * resource is nonzero.
         */
        @StringRes private var positiveButton: Int = 0
        @StringRes private var negativeButton: Int = 0
        private var positiveAction: (() -> Unit)? = null
        private var negativeAction: (() -> Unit)? = null
        private var positiveEvent: Pair<String, Map<String, Any?>>? = null
        private var negativeEvent: Pair<String, Map<String, Any?>>? = null

        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setPositiveButton(@StringRes text: Int) = apply { positiveButton = text }
        fun setNegativeButton(@StringRes text: Int) = apply { negativeButton = text }
        fun setPositiveAction(action: () -> Unit) = apply { positiveAction = action }
        fun setNegativeAction(action: () -> Unit) = apply { negativeAction = action }
        fun setPositiveEvent(event: String, params: Map<String, Any?>) = apply { positiveEvent = event to params }
        fun setNegativeEvent(event: String, params: Map<String, Any?>) = apply { negativeEvent = event to params }

        fun show(): AlertDialog {
            // The tracker is looked up once, when show runs, and the click handlers reuse it.
            val tracker = ProfileComponents.getCoreModule(context).analyticsTracker
            val builder = AlertDialog.Builder(context).setMessage(message)
            if (positiveButton != 0) {
                // The handler reads the builder's fields at click time, not at show time. A
                // setPositiveAction or setPositiveEvent call after show therefore changes what a
                // later tap does. The event is tracked before the action runs.
                builder.setPositiveButton(positiveButton) { _, _ ->
                    positiveEvent?.let { tracker.track(it.first, it.second) }
                    positiveAction?.invoke()
                }
            }
            if (negativeButton != 0) {
                // The same click-time reading applies here, with the negative event tracked before
                // the negative action.
                builder.setNegativeButton(negativeButton) { _, _ ->
                    negativeEvent?.let { tracker.track(it.first, it.second) }
                    negativeAction?.invoke()
                }
            }
            // This creates the dialog, shows it and returns it, so the caller can dismiss it.
            return builder.show()
        }
    }
}
