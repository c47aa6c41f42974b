/*
 * Maps a menu item to the drawable resource id of its icon, or to null when none applies.
 * getIconRes checks the transfer flag first, then compares the item's upper-cased code with a
 * fixed set of codes, and finally falls back to a default icon if the item asks for one.
 * Comparisons are exact after upper-casing, so "profile" and "Profile" both give icProfile. One
 * shared instance is exposed through the static field.
 */
package app.menu;

import icons.IconRes;

import java.util.Locale;

import remote.dto.MenuItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemIconMapper {
    public static final ItemIconMapper instance = new ItemIconMapper();

    private ItemIconMapper() {
    }

    public final Integer getIconRes(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Upper-casing makes code matches case-insensitive. It uses the root locale,
        // so the result does not depend on the device's casing rules.
        String code = item.getCode();
        // Stays null when the item has no code; every equality check below then fails, and only
        // the transfer flag or the default-icon fallback can still yield an icon.
        String upperCode = null;
        if (code != null) {
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String upperCased = code.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCased, "toUpperCase(...)");
            upperCode = upperCased;
        }
        // The transfer flag wins over the code, so a transfer item whose code is PROFILE still
        // gets icTransferMoney.
        if (item.isTransfer()) {
            return IconRes.icTransferMoney;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"PROFILE")) {
            return IconRes.icProfile;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"STATISTICS")) {
            return IconRes.icStatistics;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"TRANSFER_MONEY")) {
            return IconRes.icTransferMoney;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"ORGANIZATIONS")) {
            return IconRes.icOrganizations;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"ADD_FUNDS")) {
            return IconRes.icAddFunds;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"ACCOUNTS_AND_CARDS")) {
            return IconRes.icAccountsAndCards;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"PANIC")) {
            return IconRes.icPanic;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"BUY_SHIFT")) {
            return IconRes.icBuyShift;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"WEB")) {
            return IconRes.icWeb;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"PREFERENCES")) {
            return IconRes.icPreferences;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"TOOLING")) {
            return IconRes.icTooling;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"SUPPORT")) {
            return IconRes.icSupport;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"SOCIAL_PAGES")) {
            return IconRes.icSocialPages;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"ABOUT")) {
            return IconRes.icAbout;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"EXIT")) {
            return IconRes.icExit;
        }
        if (Intrinsics.areEqual((Object)upperCode, (Object)"SHARED_INTERCITY")) {
            return IconRes.icSharedIntercity;
        }
        // Two codes share one icon here: GAS_STATIONS and REFILL both return icGasStations, and a
        // null code is simply not in the list.
        if (CollectionsKt.contains(CollectionsKt.listOf("GAS_STATIONS", "REFILL"), upperCode)) {
            return IconRes.icGasStations;
        }
        // Reached only when no code matched; an item without a default icon gets null, so callers
        // must cope with a missing icon.
        if (item.hasDefaultIcon()) {
            return IconRes.icDefault;
        }
        return null;
    }
}
