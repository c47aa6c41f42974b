/*
 * Builds the list entries for the offline-map screen from map items, their per-item states and two
 * region lists. In browse mode the entries are split into two groups. The `head` group holds items
 * that match an existing region or are installed, and it starts with a `Heading` when it is not
 * empty. The `body` group always starts with a `Header`. In search mode the result is one flat
 * list, filtered and sorted by the query. Items with a known download state map straight to an
 * entry. Every other item is classified from the two region lists.
 */
package app.offlinemaps

import mapdata.ItemIdMapper
import mapdata.ItemState
import mapdata.MapItem
import regions.Region
import text.TextNormalizer

class OfflineMapItemsBuilder(
    private val normalizeTextLazy: Lazy<TextNormalizer>
) {

    suspend fun buildItems(
        items: List<MapItem>,
        mode: QueryMode,
        states: Map<Any, ItemState>,
        regions: List<Region>,
        queue: List<Region>
    ): List<ListEntry> =
        if (items.isEmpty()) {
            // An empty item list gives an empty result in both modes, so no `Header` or `Heading`
            // is produced.
            emptyList()
        } else {
            when (mode) {
                is QueryMode.Search -> searchItems(items, mode.query, states, regions, queue)
                is QueryMode.Browse -> buildUnfiltered(items, states, regions, queue)
            }
        }

    private fun buildUnfiltered(
        items: List<MapItem>,
        states: Map<Any, ItemState>,
        regions: List<Region>,
        queue: List<Region>
    ): List<ListEntry> {
        val head = ArrayList<ListEntry>()
        val body = mutableListOf<ListEntry>(ListEntry.Header)

        // Items keep their input order within each group. Example: item A has no state and a
        // region with a matching code, so it becomes `Installed` in `head`. Item B has no state,
        // is queued and has no region, so it becomes `Downloading` in `body`. The result is
        // `[Heading(false), Installed(A), Header, Downloading(B)]`.
        items.forEach { item ->
            val region = findRegion(item, regions)
            val queued = findRegion(item, queue)
            // A missing map entry also falls to `else`, so items without a state are classified by
            // `classifyItem`.
            when (val state = states[item.id]) {
                is ItemState.Absent -> {
                    if (region != null) {
                        head += ListEntry.Ready(item)
                    } else {
                        body += ListEntry.Ready(item)
                    }
                }
                is ItemState.Loading -> {
                    if (region != null) {
                        head += ListEntry.Loading(item, state.value)
                    } else {
                        body += ListEntry.Loading(item, state.value)
                    }
                }
                is ItemState.Downloading -> {
                    if (region != null) {
                        head += ListEntry.Downloading(item, state.value)
                    } else {
                        body += ListEntry.Downloading(item, state.value)
                    }
                }
                is ItemState.Installed -> {
                    head += ListEntry.Installed(item)
                }
                else -> classifyItem(item, region, queued, head, body)
            }
        }

        if (head.isNotEmpty()) {
            // Only `head` entries are checked, so a `Downloading` entry in `body` does not set
            // `hasChanges`.
            val hasChanges = head.any {
                it is ListEntry.Outdated || it is ListEntry.Downloading
            }
            head.add(0, ListEntry.Heading(hasChanges))
        }

        return head + body
    }

    private suspend fun searchItems(
        items: List<MapItem>,
        query: String,
        states: Map<Any, ItemState>,
        regions: List<Region>,
        queue: List<Region>
    ): List<ListEntry> {
        val normalizedQuery = normalizeTextLazy.value.normalize(query)
        // An empty normalized query keeps every item in input order. Otherwise the stable sort
        // puts title matches ahead of subtitle-only matches, and ties keep their input order.
        val filtered = items
            .filter { normalizedQuery.isEmpty() || it.matchesQuery(normalizedQuery) }
            .let { list ->
                if (normalizedQuery.isEmpty()) list
                else list.sortedWith(QueryMatchComparator(query))
            }

        return filtered.map { item ->
            when (val state = states[item.id]) {
                is ItemState.Absent -> ListEntry.Ready(item)
                is ItemState.Loading -> ListEntry.Loading(item, state.value)
                is ItemState.Downloading -> ListEntry.Downloading(item, state.value)
                is ItemState.Installed -> ListEntry.Installed(item)
                else -> item.toEntry(
                    region = findRegion(item, regions),
                    queued = findRegion(item, queue)
                )
            }
        }
    }

    /**
     * Expects the query that was already normalized. Only the title and subtitle are searched.
     */
    private fun MapItem.matchesQuery(query: String): Boolean {
        return title.contains(query, ignoreCase = true) ||
            subtitle.contains(query, ignoreCase = true)
    }

    private fun classifyItem(
        item: MapItem,
        region: Region?,
        queued: Region?,
        head: MutableList<ListEntry>,
        body: MutableList<ListEntry>
    ) {
        // A queue entry takes priority over a region match. The region only decides whether the
        // item goes to `head` or `body`.
        if (queued != null) {
            val rank = RankCalculator.rank(item.id, queued.count)
            if (region != null) {
                head += ListEntry.Downloading(item, rank)
            } else {
                body += ListEntry.Downloading(item, rank)
            }
        } else if (region != null) {
            // A region whose `code` differs from the item id's `code` marks the item `Outdated`.
            // An equal code marks it `Installed`.
            if (region.code != item.id.code) {
                head += ListEntry.Outdated(item)
            } else {
                head += ListEntry.Installed(item)
            }
        } else {
            body += ListEntry.Missing(item)
        }
    }

    /**
     * Uses the same rules as `classifyItem`, but returns a single entry for the flat search list
     * instead of choosing a group.
     */
    private fun MapItem.toEntry(region: Region?, queued: Region?): ListEntry {
        return if (queued != null) {
            ListEntry.Downloading(this, RankCalculator.rank(id, queued.count))
        } else if (region != null) {
            if (region.code != id.code) {
                ListEntry.Outdated(this)
            } else {
                ListEntry.Installed(this)
            }
        } else {
            ListEntry.Missing(this)
        }
    }

    /**
     * Matches on the item's base id and returns the first region with that id, or null if there is
     * none. Each call scans the whole list.
     */
    private fun findRegion(item: MapItem, regions: List<Region>): Region? {
        val id = ItemIdMapper.toBaseId(item.id)
        return regions.firstOrNull { it.id == id }
    }
}
