package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import driver.R

/** Tells the driver what standing in line means: orders are offered to him while he is in line. */
class InLineInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.navigator_in_line_info_title)
            .setMessage(R.string.navigator_in_line_info_text)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val TAG = "InLineInfoDialog"

        /** Shows the dialog unless it is already shown. */
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved) return
            InLineInfoDialog().show(fragmentManager, TAG)
        }
    }
}
