package navigator

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** Each new current order opens its sheet collapsed (peeking), whatever the driver left the last one at. */
class InfoSheetStateViewModel(@Suppress("unused") context: Context) : ViewModel() {
    val sheetState: Flow<Int> = currentOrderFlow().filterNotNull()
        .distinctUntilChangedBy { it.id }
        .map { BottomSheetBehavior.STATE_COLLAPSED }
}
