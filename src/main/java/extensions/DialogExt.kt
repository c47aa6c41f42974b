package extensions

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Fits the dialog's window to its content again, full width, after the content changed. */
fun DialogFragment.updateLayout() {
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
