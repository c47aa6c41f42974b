package app.order2

import kotlinx.coroutines.flow.Flow

/** The store of the order whose arrival was auto-notified, seen as a flow of its id. */
interface IArrivalAutoNotifiedStore {
    fun orderIdFlow(): Flow<*>
}
