package app.offlinemaps

import mapdata.MapItem

// Items whose title contains the query come first
class QueryMatchComparator(
    private val query: String
) : Comparator<MapItem> {

    /**
     * false sorts before true, and a stable sort keeps equal items in their order.
     */
    override fun compare(left: MapItem, right: MapItem): Int {
        return compareValues(
            !left.title.contains(query, ignoreCase = true),
            !right.title.contains(query, ignoreCase = true)
        )
    }
}
