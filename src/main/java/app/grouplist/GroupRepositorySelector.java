/*
 * Maps a GroupTab to the in-memory repository that serves it and returns it as a CacheEntry.
 * ORDERS gets the orders repository and ZONES gets the zone item-keys store. Both are fixed at
 * construction and checked for null there.
 */
package app.grouplist;

import app.grouplist.model.GroupTab;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheEntry;

public final class GroupRepositorySelector {
private final MemoryOrdersRepository ordersRepository;

	private final ZoneGroupItemKeysStore zonesRepository;

	public GroupRepositorySelector(final MemoryOrdersRepository memoryOrdersRepository, final ZoneGroupItemKeysStore memoryZonesRepository) {
		Intrinsics.checkNotNullParameter(memoryOrdersRepository, "memoryOrdersRepository");
		Intrinsics.checkNotNullParameter(memoryZonesRepository, "memoryZonesRepository");
		this.ordersRepository = memoryOrdersRepository;
		this.zonesRepository = memoryZonesRepository;
	}

	public final CacheEntry repositoryFor(final GroupTab groupType) {
		Intrinsics.checkNotNullParameter(groupType, "groupType");
		switch (groupType) {
			case ORDERS: {
				return this.ordersRepository;
			}
			case ZONES: {
				return this.zonesRepository;
			}
			default: {
				// Any GroupTab constant other than ORDERS and ZONES throws here.
				throw new NoWhenBranchMatchedException();
			}
		}
	}
}
