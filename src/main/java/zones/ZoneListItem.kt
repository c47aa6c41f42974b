package zones

import com.priravik.driver.responses.ZoneGroup

/** A row of the zone groups list that opens an order list. */
sealed class ZoneListItem {

    /** A zone (or kind of orders) of a group, as the groups tab lists it (GetGroups). */
    class ZoneItemInfo(val id: String, val zone: Zone) : ZoneListItem() {
        constructor(info: ZoneGroup.ZoneInfo) : this(info.item.id, Zone(info.item.name, null, null, null, info.item.id, null))
    }

    class Zone(
        val title: String?,
        val image: String?,
        val mapIcon: String?,
        val mapIconCluster: String?,
        val info: String?,
        val mode: String?,
    )
}
