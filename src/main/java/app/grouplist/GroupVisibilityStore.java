/*
 * Reads and writes one boolean per GroupTab through a PreferencesStore, under a key built from the
 * tab's lowercased name. readVisible and writeVisible take a Continuation in the suspend style,
 * and readVisible passes false along with the key. PreferenceKeys builds the keys. The
 * GroupVisibilityPreference subclasses for ORDERS and ZONES pair the same key with a "visible_" id
 * and pass true.
 */
package app.grouplist;

import app.preferences.PreferenceDefault;
import app.preferences.PreferenceKey;
import app.preferences.PreferencesStore;

import java.util.Locale;

import app.grouplist.model.GroupTab;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupVisibilityStore {
/**
 * Shared singleton through which keyFor is reached. The marker constructor is simply a public way
 * to create it.
 */
public static final PreferenceKeys Companion = new PreferenceKeys(null);

	private final PreferencesStore preferencesStore;

	public GroupVisibilityStore(final PreferencesStore preferencesStore) {
		Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
		this.preferencesStore = preferencesStore;
	}

	public final Object readVisible(final GroupTab groupType, final Continuation<? super Boolean> continuation) {
		return this.preferencesStore.read(PreferenceKeys.keyFor(GroupVisibilityStore.Companion, groupType), false, continuation);
	}

	public final Object writeVisible(final GroupTab groupType, final boolean visible, final Continuation continuation) {
		Object coroutine_SUSPENDED_VALUE;
		Object written = this.preferencesStore.write(PreferenceKeys.keyFor(GroupVisibilityStore.Companion, groupType), visible, continuation);
		// A suspended write hands the marker back to the caller; otherwise the write is done.
		if (written == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			coroutine_SUSPENDED_VALUE = written;
		} else {
			// Whatever write returned is discarded and Unit is returned instead.
			coroutine_SUSPENDED_VALUE = Unit.INSTANCE;
		}
		return coroutine_SUSPENDED_VALUE;
	}

	public static final class PreferenceKeys {
private PreferenceKeys() {
		super();
	}

	public PreferenceKeys(DefaultConstructorMarker marker) {
		this();
	}

	/**
	 * Static bridge that lets callers reach the private buildKey through the Companion instance.
	 */
	public static final PreferenceKey.BooleanKey keyFor(GroupVisibilityStore.PreferenceKeys keys, GroupTab groupType) {
		return keys.buildKey(groupType);
	}

	private final PreferenceKey.BooleanKey buildKey(final GroupTab groupType) {
		String name = groupType.name();
		Locale locale = Locale.ROOT;
		// Locale.ROOT keeps the lowercasing independent of the device locale, so ORDERS always
		// gives "empty-orders-group-items-visible".
		String lowerName = name.toLowerCase(locale);
		Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
		StringBuilder builder = new StringBuilder();
		builder.append("empty-");
		builder.append(lowerName);
		builder.append("-group-items-visible");
		String key = builder.toString();
		return new PreferenceKey.BooleanKey(key);
	}
}


	public abstract static class GroupVisibilityPreference extends PreferenceDefault {
public GroupVisibilityPreference(final GroupTab groupType) {
			// The id is built from the tab (for ORDERS it is "visible_orders"). The key is the
			// same boolean key that GroupVisibilityStore reads and writes.
			super(visibleKey(groupType), PreferenceKeys.keyFor(GroupVisibilityStore.Companion, groupType), true);
		}

		private static String visibleKey(final GroupTab groupType) {
			Intrinsics.checkNotNullParameter(groupType, "groupType");
			StringBuilder builder = new StringBuilder();
			builder.append("visible_");
			String name = groupType.name();
			Locale locale = Locale.ROOT;
			String lowerName = name.toLowerCase(locale);
			Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
			builder.append(lowerName);
			String key = builder.toString();
			return key;
		}
	}


	/**
	 * Fixed to ORDERS: the id is "visible_orders" and the key is
	 * "empty-orders-group-items-visible".
	 */
	public static final class OrdersVisibilityPreference extends GroupVisibilityPreference {
public OrdersVisibilityPreference() {
			super(GroupTab.ORDERS);
		}
	}


	/**
	 * Fixed to ZONES: the id is "visible_zones" and the key is "empty-zones-group-items-visible".
	 */
	public static final class ZonesVisibilityPreference extends GroupVisibilityPreference {
public ZonesVisibilityPreference() {
			super(GroupTab.ZONES);
		}
	}

}
