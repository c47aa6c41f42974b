package com.priravik.driver.widget.result

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows a bottom sheet's loaded result whole: once the sheet's list has its items, the sheet is
 * opened to its full height. Nothing happens while the sheet has no dialog shown.
 */
class ResultDispatcher(private val fragment: BottomSheetDialogFragment) {

    fun dispatch() {
        val dialog = fragment.dialog as? BottomSheetDialog ?: return
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
