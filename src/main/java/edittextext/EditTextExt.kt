package edittextext

import android.widget.EditText

/** Runs [action] when the keyboard's [imeAction] key is pressed in [editText]. */
fun setOnAction(editText: EditText, imeAction: Int, action: () -> Unit) {
    editText.imeOptions = imeAction
    editText.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            action()
            true
        } else {
            false
        }
    }
}
