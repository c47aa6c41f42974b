package dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** The app's message dialog: a title, a message and a button. */
class AppDialog private constructor(private val dialog: AlertDialog) {

    fun dismiss() {
        dialog.dismiss()
    }

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveButtonTitle: CharSequence? = null
        private var onPositiveClick: (() -> Unit)? = null

        fun setTitle(@StringRes titleRes: Int): Builder = apply { title = context.getString(titleRes) }

        fun setMessage(@StringRes messageRes: Int): Builder = apply { message = context.getString(messageRes) }

        fun setPositiveButton(@StringRes titleRes: Int): Builder = apply {
            positiveButtonTitle = context.getString(titleRes)
        }

        fun setOnPositiveClick(action: () -> Unit): Builder = apply { onPositiveClick = action }

        fun show(): AppDialog {
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
            if (positiveButtonTitle != null) {
                builder.setPositiveButton(positiveButtonTitle) { _, _ -> onPositiveClick?.invoke() }
            }
            return AppDialog(builder.show())
        }
    }
}
