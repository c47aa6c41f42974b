/*
 * Reorders group items into three blocks. Items whose key matches ALL come first, then items named
 * by itemKeys in that list's order, then every other item in input order. The items are
 * de-duplicated and indexed by normalized key, so each requested key costs one map lookup.
 */
package app.grouplist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.GroupSection;

import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Сортировщик элементов вкладки по порядку ключей.
 */
public final class GroupItemsSorter {
    /**
     * Возвращает сначала элементы с ключом ALL, затем элементы в порядке itemKeys, затем остальные.
     */
    public final List<GroupSection.GroupItem> sortByKeys(List<GroupSection.GroupItem> items, List<GroupSection.Key> itemKeys) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(itemKeys, "itemKeys");
        // toSet keeps first-seen order and drops equal items, so a repeated item appears only once
        // in the result.
        Iterable<GroupSection.GroupItem> uniqueItems = CollectionsKt.toSet(items);
        // Sizes the map for the set's size without needing to grow, with a floor of 16. For
        // example, 40 items give (int)(40 / 0.75 + 1) = 54, while 4 items fall back to 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(uniqueItems, 10)), 16);
        Map<Object, GroupSection.GroupItem> itemsByKey = new LinkedHashMap<>(capacity);
        Iterator<GroupSection.GroupItem> it = uniqueItems.iterator();
        while (it.hasNext()) {
            GroupSection.GroupItem item = it.next();
            Object keyValue = GroupSection.Key.normalize(item.getKey());
            // If two items normalize to the same key, put keeps the later item. Only that item can
            // be placed by itemKeys; the earlier one ends up in the remaining block.
            itemsByKey.put(keyValue, item);
        }
        Collection<GroupSection.GroupItem> matchedItems = new ArrayList<>();
        Iterator<GroupSection.Key> keysIterator = itemKeys.iterator();
        while (keysIterator.hasNext()) {
            GroupSection.Key key = keysIterator.next();
            // Keys with no matching item are skipped. A repeated key adds the same item twice, and
            // the toSet below collapses it.
            Object keyValue2 = GroupSection.Key.normalize(key.raw());
            GroupSection.GroupItem matched = itemsByKey.get(keyValue2);
            if (matched != null) {
                matchedItems.add(matched);
            }
        }
        Set<GroupSection.GroupItem> ordered = CollectionsKt.toSet(matchedItems);
        Collection<GroupSection.GroupItem> allKeyItems = new ArrayList<>();
        Iterator<GroupSection.GroupItem> allIterator = uniqueItems.iterator();
        while (true) {
            if (!allIterator.hasNext()) {
                break;
            }
            GroupSection.GroupItem element = allIterator.next();
            // Tests each item's key against ALL's value, independently of itemKeys.
            if (GroupSection.Key.matches(element.getKey(), GroupSection.Key.ALL.value())) {
                allKeyItems.add(element);
            }
        }
        Collection<GroupSection.GroupItem> remaining = new ArrayList<>();
        Iterator<GroupSection.GroupItem> restIterator = uniqueItems.iterator();
        while (true) {
            if (!restIterator.hasNext()) {
                break;
            }
            GroupSection.GroupItem element2 = restIterator.next();
            // Leaves out items already placed through itemKeys and items matching ALL, since ALL
            // items lead the result.
            if (!ordered.contains(element2) && !GroupSection.Key.matches(element2.getKey(), GroupSection.Key.ALL.value())) {
                remaining.add(element2);
            }
        }
        // Example: items [A(k1), B(ALL), C(k2), D(k3)] with itemKeys [k3, k1] give [B, D, A, C].
        // This assumes only B matches ALL and the k values normalize to distinct keys.
        return CollectionsKt.plus(CollectionsKt.plus(allKeyItems, ordered), remaining);
    }
}
