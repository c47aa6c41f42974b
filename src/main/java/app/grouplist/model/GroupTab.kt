package app.grouplist.model

/** The two tabs of the order groups list: groups of order types and groups of zones. */
enum class GroupTab {
    ORDERS,
    ZONES,
}
