/*
 * Builds a GroupSection from a GroupsSnapshot by joining its item records and info records on a
 * shared string key, and builds a ZoneGroupsDi from a Context. toGroups passes the snapshot's two
 * lists to mergeByKey, with the two key accessors as key functions and createItem as the combiner.
 * The group type and title are copied as they are. The merged list follows the order of the
 * distinct infos, not the order of the items.
 */
package app.grouplist;

import android.content.Context;

import app.profile.ProfileComponents;

import app.baseid.BaseIdContextKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import group.GroupSection;

import kotlin.ranges.RangesKt;

import details.ItemDetails;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class GroupsFactory {
/**
 * Takes the core module, the group-item sort DI and the base-id component from the same context
 * and puts them into one ZoneGroupsDi.
 */
public static final ZoneGroupsDi createRepositories(final Context context) {
		Intrinsics.checkNotNullParameter(context, "<this>");
		return new ZoneGroupsDi(ProfileComponents.getCoreModule(context), GroupItemsSortDiKt.createGroupItemsSortDi(context), BaseIdContextKt.getComponent(context));
	}

	// Pairs each info (first one per key) with the item of the same key; infos without an item are skipped.
	private static final List<GroupSection.GroupItem> mergeByKey(Iterable<GroupsSnapshot.ItemRecord> items, Iterable<GroupsSnapshot.InfoRecord> infos, Function1<GroupsSnapshot.ItemRecord, String> itemKey, Function1<GroupsSnapshot.InfoRecord, String> infoKey, Function2<GroupsSnapshot.ItemRecord, GroupsSnapshot.InfoRecord, GroupSection.GroupItem> combine) {
		// Presizes the map from the item count, using 10 when items is not a Collection, and never
		// goes below 16.
		int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10)), 16);
		LinkedHashMap itemsByKey = new LinkedHashMap(capacity);
		for(Object object: items) {
			GroupsSnapshot.ItemRecord item = (GroupsSnapshot.ItemRecord)object;
			// A later item with the same key overwrites an earlier one, so the last item for each
			// key is the one that gets paired.
			itemsByKey.put(itemKey.invoke(item), object);
		}
		HashSet seenKeys = new HashSet();
		ArrayList distinctInfos = new ArrayList();
		for(Object info: infos) {
			if(seenKeys.add(infoKey.invoke(((GroupsSnapshot.InfoRecord)info)))) {
				distinctInfos.add(info);
			}
		}
		ArrayList merged = new ArrayList();
		Iterator iterator = distinctInfos.iterator();
		while(iterator.hasNext()) {
			Object info = iterator.next();
			// The lookup uses the info's key, so the output follows the order of the infos.
			Object item = itemsByKey.get(infoKey.invoke(((GroupsSnapshot.InfoRecord)info)));
			// combine runs only when an item exists, and a null result from it is dropped as well.
			GroupSection.GroupItem groupItem = item == null ? null : ((GroupSection.GroupItem)combine.invoke((GroupsSnapshot.ItemRecord)item, (GroupsSnapshot.InfoRecord)info));
			if(groupItem != null) {
				merged.add(groupItem);
			}
		}
		return merged;
	}

	public static final GroupSection toGroups(GroupsSnapshot snapshot) {
		Intrinsics.checkNotNullParameter(snapshot, "<this>");
		return new GroupSection(snapshot.getGroupType(), snapshot.getTitle(), GroupsFactory.mergeByKey(snapshot.getItems(), snapshot.getInfos(), ItemKeyAccessor.INSTANCE, InfoKeyAccessor.INSTANCE, (GroupsSnapshot.ItemRecord item, GroupsSnapshot.InfoRecord info) -> createItem(item, info)));
	}

	private static final GroupSection.GroupItem createItem(final GroupsSnapshot.ItemRecord item, final GroupsSnapshot.InfoRecord info) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(info, "info");
		// Only an active value of exactly 1 counts as true. Both raw bounds go through
		// GroupsSnapshot.Companion.parse.
		return new GroupSection.GroupItem(GroupSection.Keys.of(info.getKey()), info.getName(), item.getTitle(), GroupsSnapshot.Companion.parse(info.getStartRaw()), GroupsSnapshot.Companion.parse(info.getEndRaw()), new ItemDetails.Range(info.getFrom(), info.getTo()), info.getActive() == 1, info.getPosition(), null);
	}
}
