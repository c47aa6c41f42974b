package navigator

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The current order's sheet is shown while the driver has a current order. */
class OrderInfoSheetViewModel(@Suppress("unused") context: Context) : ViewModel() {
    val isVisible: Flow<Boolean> = currentOrderFlow().map { it != null }.distinctUntilChanged()
}
