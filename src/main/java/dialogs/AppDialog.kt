/*
 * Wraps an AlertDialog for the app's message dialogs. Builder collects the title, the message, an
 * optional view, the button titles and actions, cancelability and a dismiss action. build turns
 * them into a fresh AlertDialog each time it is called, and show and create both go through build,
 * so each call gives a new dialog. The AppDialog only keeps that dialog, to dismiss it or to hand
 * it to a dialog fragment.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** The app's message dialog: a title, a message (or a view of its own) and a button. */
class AppDialog private constructor(private val dialog: AlertDialog) {

    fun dismiss() {
        dialog.dismiss()
    }

    /** The dialog itself, for a dialog fragment to show. */
    fun createDialog(): Dialog? = dialog

    /**
     * Text given by resource id is resolved with this context when the setter is called; for the
     * title, the message and each button, the last setter called wins, whichever overload it was.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveButtonTitle: CharSequence? = null
        private var onPositiveClick: (() -> Unit)? = null
        private var negativeButtonTitle: CharSequence? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var view: View? = null
        private var cancelable = true
        private var onDismiss: (() -> Unit)? = null

        fun setTitle(@StringRes titleRes: Int): Builder = apply { title = context.getString(titleRes) }

        fun setMessage(@StringRes messageRes: Int): Builder = apply { message = context.getString(messageRes) }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setMessageRes(@StringRes messageRes: Int): Builder = setMessage(messageRes)

        fun setPositiveButtonText(@StringRes titleRes: Int): Builder = setPositiveButton(titleRes)

        fun setNegativeButtonText(@StringRes titleRes: Int): Builder = apply {
            negativeButtonTitle = context.getString(titleRes)
        }

        fun setOnNegativeClick(action: () -> Unit): Builder = apply { onNegativeClick = action }

        fun setPositiveButton(@StringRes titleRes: Int): Builder = apply {
            positiveButtonTitle = context.getString(titleRes)
        }

        fun setOnPositiveClick(action: () -> Unit): Builder = apply { onPositiveClick = action }

        fun setView(view: View): Builder = apply { this.view = view }

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setPositiveButtonTitle(title: String): Builder = apply { positiveButtonTitle = title }

        fun setPositiveButtonClick(action: () -> Unit): Builder = setOnPositiveClick(action)

        fun setNegativeButtonTitle(title: String): Builder = apply { negativeButtonTitle = title }

        fun setNegativeButtonClick(action: () -> Unit): Builder = setOnNegativeClick(action)

        /** The alert itself, not shown yet. */
        fun create(): AlertDialog = build().dialog

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        /** Called whenever the dialog goes away, by a button, back or a touch outside. */
        fun setOnDismiss(action: () -> Unit): Builder = apply { onDismiss = action }

        fun show(): AppDialog = build().also { it.dialog.show() }

        /** The dialog, not shown yet. */
        fun build(): AppDialog {
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(view)
                .setCancelable(cancelable)
            // A button appears only when its title is set: a click action with no title adds no
            // button, and a title with no action gives a button that only closes the dialog.
            if (positiveButtonTitle != null) {
                // The listener reads onPositiveClick when the button is clicked, not when the
                // dialog is built, so an action set on this Builder after build still runs.
                builder.setPositiveButton(positiveButtonTitle) { _, _ -> onPositiveClick?.invoke() }
            }
            if (negativeButtonTitle != null) {
                builder.setNegativeButton(negativeButtonTitle) { _, _ -> onNegativeClick?.invoke() }
            }
            // The dismiss action is captured here, at build time, so an action set afterwards does
            // not reach a dialog that is already built.
            onDismiss?.let { action -> builder.setOnDismissListener { action() } }
            return AppDialog(builder.create())
        }
    }
}
