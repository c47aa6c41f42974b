package com.priravik.driver.feature.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.analytics.Analytics

/**
 * The app's message and confirmation dialog: a title, a message or a view of its own, and up to
 * two buttons, each running its action before the dialog closes.
 */
class Dialog(private val context: Context) {

    @StringRes
    var title: Int = 0

    /** A title given as text; it wins over title. */
    var titleText: CharSequence? = null

    @StringRes
    var message: Int = 0

    /** The positive button's text; with a listener and no text the button reads OK. */
    @StringRes
    var positiveButton: Int = 0

    @StringRes
    var negativeButton: Int = 0

    var positiveListener: (() -> Unit)? = null

    private var items: Array<out CharSequence>? = null
    private var autoDismiss = true
    private var itemClickListener: View.OnClickListener? = null

    /** Rows to pick from; with autoDismiss false the dialog stays open after a pick. */
    fun setItems(items: Array<out CharSequence>, autoDismiss: Boolean = true) {
        this.items = items
        this.autoDismiss = autoDismiss
    }

    /** Hears a tap on a row; the row's view carries its position as its tag. */
    fun setItemClickListener(listener: View.OnClickListener) {
        itemClickListener = listener
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
        titleText?.let { builder.setTitle(it) } ?: run { if (title != 0) builder.setTitle(title) }
        if (message != 0) builder.setMessage(message)
        items?.let { builder.setItems(it, null) }
        val positive = if (positiveButton != 0) context.getString(positiveButton)
            else if (positiveListener != null || items == null) context.getString(android.R.string.ok) else null
        if (positive != null) builder.setPositiveButton(positive) { _, _ -> positiveListener?.invoke() }
        if (negativeButton != 0) builder.setNegativeButton(negativeButton, null)
        val dialog = builder.show()
        dialog.listView?.setOnItemClickListener { _, row, position, _ ->
            row.tag = position
            itemClickListener?.onClick(row)
            if (autoDismiss) dialog.dismiss()
        }
        return dialog
    }

    class DialogBuilder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var view: View? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var positiveAction: (() -> Unit)? = null
        private var negativeAction: (() -> Unit)? = null
        private var cancelable = true
        private var eventName: String? = null
        private var okEventName: String? = null
        private var noEventName: String? = null
        private var items: List<CharSequence> = emptyList()
        private var itemClickListener: View.OnClickListener? = null

        fun setTitle(@StringRes title: Int) = apply { this.title = context.getString(title) }

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(@StringRes message: Int) = apply { this.message = context.getString(message) }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setView(view: View) = apply { this.view = view }

        fun setPositiveButton(@StringRes text: Int) = apply { positiveText = context.getString(text) }

        fun setNegativeButton(@StringRes text: Int) = apply { negativeText = context.getString(text) }

        fun setPositiveAction(action: () -> Unit) = apply { positiveAction = action }

        fun setNegativeAction(action: () -> Unit) = apply { negativeAction = action }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** The analytics event logged when the dialog shows. */
        fun setEventName(name: String?) = apply { eventName = name }

        /** The analytics event logged on the positive button. */
        fun setOkEventName(name: String?) = apply { okEventName = name }

        /** The analytics event logged on the negative button. */
        fun setNoEventName(name: String?) = apply { noEventName = name }

        /** The rows of a list dialog (showList). */
        fun setItems(items: List<CharSequence>) = apply { this.items = items }

        /** Hears a tap on a row of a list dialog; the row's view carries its position as its tag. */
        fun setOnItemClickListener(listener: View.OnClickListener) = apply { itemClickListener = listener }

        /** Shows the rows set by setItems; a tap on a row closes the dialog. */
        fun showList(): AlertDialog {
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setItems(items.toTypedArray(), null)
            if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
            eventName?.let { Analytics.getInstance().logEvent(it) }
            val dialog = builder.show()
            dialog.listView?.setOnItemClickListener { _, row, position, _ ->
                row.tag = position
                itemClickListener?.onClick(row)
                dialog.dismiss()
            }
            return dialog
        }

        /** A positive action without a button text gets an OK button. */
        fun show(): AlertDialog {
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
            view?.let { builder.setView(it) }
            val positive = positiveText ?: if (positiveAction != null) context.getString(android.R.string.ok) else null
            if (positive != null) builder.setPositiveButton(positive) { _, _ -> okEventName?.let { Analytics.getInstance().logClick(it) }; positiveAction?.invoke() }
            if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> noEventName?.let { Analytics.getInstance().logClick(it) }; negativeAction?.invoke() }
            eventName?.let { Analytics.getInstance().logEvent(it) }
            return builder.show()
        }

        /** Shows the dialog with the soft keyboard open for its view. */
        fun showWithKeyboard(): AlertDialog {
            val dialog = show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            return dialog
        }
    }
}
