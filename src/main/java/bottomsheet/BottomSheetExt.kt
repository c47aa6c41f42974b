package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Brings the sheet fully up. */
fun BottomSheetBehavior<*>.show() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

/** Takes the sheet off the screen (a sheet that could not be hidden becomes hideable). */
fun BottomSheetBehavior<*>.hide() {
    isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
}

/** Hands each slide of the sheet (its view and offset: 0 collapsed, 1 expanded, below 0 hiding) to [block]. */
fun BottomSheetBehavior<*>.doOnSlide(block: (bottomSheet: View, slideOffset: Float) -> Unit) {
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

        override fun onSlide(bottomSheet: View, slideOffset: Float) = block(bottomSheet, slideOffset)
    })
}
