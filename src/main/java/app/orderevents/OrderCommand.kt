package app.orderevents

/** What the order list screen's store asks its transforms to do. */
interface OrderCommand {

    /** The order list's analytics events, each with what it reports. */
    sealed interface OrderCommandType : OrderCommand {

        /** The "new orders" button was tapped while [qo] new orders waited. */
        data class BButtonNewOrders(val qo: Int) : OrderCommandType

        /** The info banner was tapped. */
        object BInfoBanner : OrderCommandType

        /** The order [orderId] at [position] (from 0) of the list was tapped. */
        data class BOrder(val position: Int, val orderId: Long) : OrderCommandType

        /** The search was opened with [query]. */
        data class BOrdersSearch(val query: String) : OrderCommandType

        /** The search text changed to [query]. */
        data class COrdersSearch(val query: String) : OrderCommandType

        /** The search text [query] was cleared. */
        data class COrdersSearchClr(val query: String) : OrderCommandType

        /** The list of order type or zone shows [cnt] orders; [isNew] when new ones came. */
        data class CTypeOrderNew(val cnt: Int, val isNew: Boolean) : OrderCommandType

        /** The list of the order type or zone [id] was asked for with [q], [qd] and [qs]. */
        data class Query(val id: String, val q: String?, val qd: String?, val qs: Int) : OrderCommandType

        /** The info banner was shown. */
        object WInfoBanner : OrderCommandType
    }
}
