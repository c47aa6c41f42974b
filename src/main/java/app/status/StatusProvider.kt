package app.status

import kotlinx.coroutines.flow.Flow

/** A yes/no status its observers follow as a flow. */
interface StatusProvider {
    fun observe(): Flow<Boolean>
}
