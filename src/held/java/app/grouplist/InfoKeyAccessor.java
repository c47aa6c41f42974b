/*
 * Property-reference singleton that reads an InfoRecord's key. toGroups hands it to mergeByKey to
 * deduplicate the infos and match them to items.
 */
package app.grouplist;

import kotlin.jvm.internal.PropertyReference1Impl;

final class InfoKeyAccessor extends PropertyReference1Impl {
public static final InfoKeyAccessor INSTANCE = new InfoKeyAccessor();

	InfoKeyAccessor() {
		super(GroupsSnapshot.InfoRecord.class, "key", "getKey()Ljava/lang/String;", 0);
	}

	@Override
	public Object get(Object receiver) {
		return ((GroupsSnapshot.InfoRecord)receiver).getKey();
	}
}
