package navigator

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What the current order's sheet tells: its addresses and price (its status is the status panel's) ([Info.EMPTY] with no current order).
 * [peekHeightChanges] fires after each new info, once the sheet has to fit its peek to it.
 */
class OrderInfoViewModel(@Suppress("unused") context: Context) : ViewModel() {

    data class Info(val addresses: List<String>, val price: String?) {
        companion object {
            val EMPTY = Info(emptyList(), null)
        }
    }

    private val _peekHeightChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val peekHeightChanges: Flow<Unit> = _peekHeightChanges

    val orderInfo: Flow<Info> = currentOrderFlow().map { order ->
        if (order == null) {
            Info.EMPTY
        } else {
            Info(
                addresses = order.details?.addresses.orEmpty().mapNotNull { it.mainAddress?.takeIf(String::isNotBlank) },
                price = order.details?.priceView?.priceString ?: order.priceInfo
            )
        }
    }.onEach { _peekHeightChanges.tryEmit(Unit) }
}
