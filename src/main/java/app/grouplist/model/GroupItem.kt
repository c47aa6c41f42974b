package app.grouplist.model

/** The key an item of a group tab is known by; a tab's order is kept as the list of its items' keys. */
data class GroupItem(val value: String)
