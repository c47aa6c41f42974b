package app.nextorder

import kotlinx.coroutines.flow.MutableStateFlow
import model.OrderInfo

/** The next order the app shows, kept in memory; null while there is none. */
class MemoryVolumeRepository {
    private val state = MutableStateFlow<OrderInfo?>(null)

    fun get(): OrderInfo? = state.value

    fun set(orderInfo: OrderInfo?) {
        state.value = orderInfo
    }
}
