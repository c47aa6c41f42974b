package com.priravik.driver.feature.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.analytics.Analytics

/**
 * The app's message and confirmation dialog: a title, a message or a view of its own, and up to
 * two buttons, each running its action before the dialog closes.
 */
class Dialog(context: Context) : AlertDialog(context) {

    /** Set before show(): a title, a message and the buttons by string id (0: none). */
    @StringRes
    @set:JvmName("setTitleRes")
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

    private var rows: Array<out CharSequence>? = null
    private var autoDismiss = true
    private var rowClickListener: View.OnClickListener? = null

    /** Rows to pick from; with autoDismiss false the dialog stays open after a pick. */
    fun setItems(items: Array<out CharSequence>, autoDismiss: Boolean = true) {
        rows = items
        this.autoDismiss = autoDismiss
    }

    /** Hears a tap on a row; the row's view carries its position as its tag. */
    fun setItemClickListener(listener: View.OnClickListener) {
        rowClickListener = listener
    }

    /** Applies what was set through the properties above, then shows the dialog. */
    override fun show() {
        val setHere = title != 0 || titleText != null || message != 0 || positiveButton != 0 || negativeButton != 0 || rows != null
        if (setHere) applyProperties()
        super.show()
    }

    private fun applyProperties() {
        titleText?.let { setTitle(it) } ?: run { if (title != 0) setTitle(title) }
        if (message != 0) setMessage(context.getString(message))
        val positive = if (positiveButton != 0) context.getString(positiveButton)
            else if (positiveListener != null || rows == null) context.getString(android.R.string.ok) else null
        if (positive != null) setButton(BUTTON_POSITIVE, positive) { _, _ -> positiveListener?.invoke() }
        if (negativeButton != 0) setButton(BUTTON_NEGATIVE, context.getString(negativeButton)) { _, _ -> }
        rows?.let { items ->
            setView(ListView(context).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
                setOnItemClickListener { _, row, position, _ ->
                    row.tag = position
                    rowClickListener?.onClick(row)
                    if (autoDismiss) dismiss()
                }
            })
        }
    }

    /** Greys out the positive button (once the dialog shows), e.g. while the field it needs is empty. */
    fun setPositiveButtonDisabled(disabled: Boolean) {
        getButton(BUTTON_POSITIVE)?.isEnabled = !disabled
    }

    fun setPositiveDisabled(disabled: Boolean) = setPositiveButtonDisabled(disabled)

    class DialogBuilder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var view: View? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var positiveAction: (() -> Unit)? = null
        private var negativeAction: (() -> Unit)? = null
        private var neutralText: CharSequence? = null
        private var neutralAction: (() -> Unit)? = null
        private var cancelable = true
        private var eventName: String? = null
        private var okEventName: String? = null
        private var noEventName: String? = null
        private var items: List<CharSequence> = emptyList()
        private var itemClickListener: View.OnClickListener? = null
        private var keepOpen = false

        fun setTitle(@StringRes title: Int) = apply { this.title = context.getString(title) }

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(@StringRes message: Int) = apply { this.message = context.getString(message) }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setView(view: View) = apply { this.view = view }

        fun setPositiveButton(@StringRes text: Int) = apply { positiveText = context.getString(text) }

        fun setNegativeButton(@StringRes text: Int) = apply { negativeText = context.getString(text) }

        fun setPositiveButtonText(text: CharSequence?) = apply { positiveText = text }

        fun setNegativeButtonText(text: CharSequence?) = apply { negativeText = text }

        fun setPositiveAction(action: () -> Unit) = apply { positiveAction = action }

        fun setNegativeAction(action: () -> Unit) = apply { negativeAction = action }

        fun setPositiveListener(action: () -> Unit) = setPositiveAction(action)

        fun setNegativeListener(action: () -> Unit) = setNegativeAction(action)

        fun setNeutralButton(@StringRes text: Int) = apply { neutralText = context.getString(text) }

        fun setNeutralListener(action: () -> Unit) = apply { neutralAction = action }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** Names the dialog for the analytics: the click logged on the positive button. */
        fun setTag(tag: String?) = setOkEventName(tag)

        /** The analytics event logged when the dialog shows. */
        fun setEventName(name: String?) = apply { eventName = name }

        /** The analytics event logged on the positive button. */
        fun setOkEventName(name: String?) = apply { okEventName = name }

        /** The analytics event logged on the negative button. */
        fun setNoEventName(name: String?) = apply { noEventName = name }

        /** The rows of a list dialog (showList). */
        fun setItems(items: List<CharSequence>) = apply { this.items = items }

        /** The rows shown by show() in place of a message; a tap on a row closes the dialog unless keepOpen. */
        fun setItems(items: List<CharSequence>, keepOpen: Boolean) = apply {
            this.items = items
            this.keepOpen = keepOpen
        }

        /** Hears a tap on a row of a list dialog; the row's view carries its position as its tag. */
        fun setOnItemClickListener(listener: View.OnClickListener) = apply { itemClickListener = listener }

        fun setItemClickListener(listener: View.OnClickListener) = setOnItemClickListener(listener)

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
        fun show(): Dialog {
            val dialog = Dialog(context)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setCancelable(cancelable)
            view?.let { dialog.setView(it) }
            val positive = positiveText ?: if (positiveAction != null) context.getString(android.R.string.ok) else null
            if (positive != null) dialog.setButton(android.content.DialogInterface.BUTTON_POSITIVE, positive) { _, _ -> okEventName?.let { Analytics.getInstance().logClick(it) }; positiveAction?.invoke() }
            if (negativeText != null) dialog.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, negativeText) { _, _ -> noEventName?.let { Analytics.getInstance().logClick(it) }; negativeAction?.invoke() }
            if (neutralText != null) dialog.setButton(android.content.DialogInterface.BUTTON_NEUTRAL, neutralText) { _, _ -> neutralAction?.invoke() }
            if (items.isNotEmpty() && view == null) dialog.setView(listView(dialog))
            eventName?.let { Analytics.getInstance().logEvent(it) }
            dialog.show()
            return dialog
        }

        /** The rows set with setItems(items, keepOpen); a tap on a row closes the dialog unless keepOpen. */
        private fun listView(dialog: Dialog): ListView {
            val list = ListView(context)
            list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
            list.setOnItemClickListener { _, row, position, _ ->
                row.tag = position
                itemClickListener?.onClick(row)
                if (!keepOpen) dialog.dismiss()
            }
            return list
        }

        /** Shows the dialog with the soft keyboard open for its view. */
        fun showWithKeyboard(): Dialog {
            val dialog = show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            return dialog
        }

        /** Shows the dialog for typing into its view: the keyboard opens with it. */
        fun showForInput(): Dialog = showWithKeyboard()
    }
}
