/*
 * Builds the flat list of tab headers and items for display from the cached groups, passing state
 * through stages that each combine the upstream flow with another source. Items are first
 * reordered by each tab's stored key order, then tabs whose visibility flag is false lose items
 * that have a zero count and are inactive, then the preferred first tab is moved to the front, and
 * finally the groups are flattened. A new value from any source re-runs every later stage. The
 * injected dependencies are Lazy and are resolved on first use through the lazy properties.
 */
package app.grouplist

import app.grouplist.model.GroupItem
import app.grouplist.model.GroupList
import app.grouplist.model.GroupListItem
import app.grouplist.model.GroupTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GroupListInteractor(
    private val groupListMemoryRepository: GroupListCache,
    private val observeGroupItemKeysLazy: Lazy<GroupFlowProvider>,
    private val observeEmptyGroupItemsVisibilityLazy: Lazy<EmptyGroupVisibility>,
    private val observeFirstGroupLazy: Lazy<RepositorySync>,
    private val sortGroupItemsByKeysLazy: Lazy<GroupItemsSorter>
) {

    private val emptyGroupItemsVisibility by lazy {
        observeEmptyGroupItemsVisibilityLazy.value
    }

    private val firstGroup by lazy {
        observeFirstGroupLazy.value
    }

    private val groupItemKeys by lazy {
        observeGroupItemKeysLazy.value
    }

    private val sortGroupItemsByKeys by lazy {
        sortGroupItemsByKeysLazy.value
    }

    fun observeGroupList(): Flow<GroupList> = observeGroupItemKeys()
        .sortGroupItems()
        .applyEmptyGroupVisibility()
        .applyFirstGroup()
        .map { state -> state.buildGroupList() }

    /**
     * Moves the preferred tab to the front: with groups [ORDERS, ZONES] and ZONES preferred, the
     * index is 1, so the result is [ZONES, ORDERS]. An index of 0 means the tab is already first,
     * and -1 means it is absent; both leave the state unchanged.
     */
    private fun Flow<GroupListState>.applyFirstGroup(): Flow<GroupListState> = combine(
        firstGroup.observe(),
        ::Pair
    ).map { (state, firstGroup) ->
        val firstGroupIndex = state.groups.indexOfFirst { it.tab == firstGroup }
        if (firstGroupIndex > 0) {
            val newGroups = state.groups.toMutableList()
                .apply { add(0, removeAt(firstGroupIndex)) }
            state.copy(
                groups = newGroups
            )
        } else {
            state
        }
    }

    /**
     * getFilterKeys runs on the incoming state, so filterKeys lists tabs that had items before
     * this stage filtered them. That keeps a tab's header in buildGroupList even if all its items
     * are dropped here.
     */
    private fun Flow<GroupListState>.applyEmptyGroupVisibility(): Flow<GroupListState> = combine(
        this,
        emptyGroupItemsVisibility.observe(GroupTab.ORDERS),
        emptyGroupItemsVisibility.observe(GroupTab.ZONES)
    ) { state, ordersGroupsVisibility, zonesGroupVisibility ->
        state.copy(
            groups = state.groups.map { group ->
                if (group.tab.isTabVisible(ordersGroupsVisibility, zonesGroupVisibility)) {
                    group
                } else {
                    group.copy(
                        items = group.items.filter { item -> item.count != 0 || item.isActive }
                    )
                }
            },
            ordersFlag = ordersGroupsVisibility,
            zonesFlag = zonesGroupVisibility,
            filterKeys = state.getFilterKeys()
        )
    }

    /**
     * Filter keys apply only while filtering; they are the tabs that have at least one item.
     */
    private fun GroupListState.getFilterKeys(): List<GroupTab> = if (filtering) {
        groups.filter { it.items.isNotEmpty() }.map {it.tab }
    } else {
        emptyList()
    }

    /**
     * Tabs with an empty key list keep their current item order.
     */
    private fun Flow<GroupListState>.sortGroupItems(): Flow<GroupListState> = combine(
        this,
        groupItemKeys.observeGroups(GroupTab.ORDERS),
        groupItemKeys.observeGroups(GroupTab.ZONES),
    ) { state, ordersKeys, zonesKeys ->
        state.copy(
            groups = state.groups.map { group ->
                val groupKeys = group.tab.getKeysForTab(ordersKeys, zonesKeys)
                if (groupKeys.isNotEmpty()) {
                    group.copy(
                        items = sortGroupItemsByKeys.sortByKeys(group.items, groupKeys)
                    )
                } else {
                    group
                }
            }
        )
    }

    /**
     * distinctUntilChanged skips cache values equal to the previous one, so later stages do not
     * rebuild for them; fields not passed here keep their defaults.
     */
    private fun observeGroupItemKeys(): Flow<GroupListState> = flow {
        groupListMemoryRepository.observe()
            .distinctUntilChanged()
            .collect { cache ->
                emit(
                    GroupListState(
                        cache.groups,
                        filtering = cache.filtering
                    )
                )
            }
    }

    /**
     * The header is added when the group has items, when not filtering, or when the tab is in
     * filterKeys. When filtering, an empty group whose tab is missing from filterKeys adds
     * nothing. isNew takes the tab's visibility flag.
     */
    private fun GroupListState.buildGroupList(): GroupList {
        val items = groups.fold(mutableListOf<GroupListItem>()) { items, group ->
            if (!group.items.isNullOrEmpty() || !filtering || group.tab in filterKeys) {
                items.add(
                    GroupListItem.Tab(
                        tab = group.tab,
                        title = group.title,
                        isNew = group.tab.isTabVisible(ordersFlag, zonesFlag)
                    )
                )
            }
            items.addAll(
                group.items.map { item -> GroupListItem.Item(tab = group.tab, item = item) }
            )
            return@fold items
        }.toList()

        return GroupList(
            items = items,
            filtering = filtering
        )
    }

    private fun GroupTab.getKeysForTab(ordersKeys: List<GroupItem>, zonesKeys: List<GroupItem>) = when (this) {
        GroupTab.ORDERS -> ordersKeys
        GroupTab.ZONES -> zonesKeys
    }

    private fun GroupTab.isTabVisible(ordersGroupsVisibility: Boolean, zonesGroupVisibility: Boolean) = when (this) {
        GroupTab.ORDERS -> ordersGroupsVisibility
        GroupTab.ZONES -> zonesGroupVisibility
    }
}
