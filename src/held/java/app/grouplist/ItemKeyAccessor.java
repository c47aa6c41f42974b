/*
 * Property-reference singleton that reads an ItemRecord's key. toGroups hands it to mergeByKey to
 * index the items by key.
 */
package app.grouplist;

import kotlin.jvm.internal.PropertyReference1Impl;

final class ItemKeyAccessor extends PropertyReference1Impl {
public static final ItemKeyAccessor INSTANCE = new ItemKeyAccessor();

	ItemKeyAccessor() {
		super(GroupsSnapshot.ItemRecord.class, "key", "getKey()Ljava/lang/String;", 0);
	}

	@Override
	public Object get(Object receiver) {
		return ((GroupsSnapshot.ItemRecord)receiver).getKey();
	}
}
