package sync

import nextorder.NextOrderInfo

/** Keeps what the app shows of an order in step with what the server sends. */
interface OrderSync {
    fun sync(nextOrderInfo: NextOrderInfo)
    fun clear()
}
