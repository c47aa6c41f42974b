/*
 * Chooses a row type for each menu group and creates the matching view holder for that type.
 * getItemViewType casts the item to MenuGroup and defers to getItemType. That integer comes back
 * into createViewHolder as viewType, so both blocks must stay in step when a type is added or
 * renumbered. Several types reuse the plain section layout and differ only in the holder class
 * that binds it. The factory keeps no state and is used through its single static instance.
 */
package app.menu;

import android.view.ViewGroup;

import remote.dto.MenuGroup;
import model.MenuItemsKt;

import resources.Layouts;

import ui.ItemViewFactory;
import ui.ViewGroupKt;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemFactory
implements ItemViewFactory {
    public static final ListItemFactory instance = new ListItemFactory();

    private ListItemFactory() {
    }

    @Override
    public int getItemViewType(Object item) {
        return this.getItemType((MenuGroup)item);
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type, or 0, falls to the default branch and gets a plain
        // SectionViewHolder over the section layout.
        Object holder = switch (viewType) {
            default -> {
                yield new SectionViewHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuSection));
            }
            case 1 -> {
                yield new BannerViewHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuBanner));
            }
            case 2 -> {
                yield new WalletViewHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuWallet));
            }
            case 3 -> {
                yield new BadgeViewHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuBadge));
            }
            case 4 -> {
                // Types 4, 5 and 6 inflate the same section layout as the default branch; only the
                // holder class that binds it differs.
                yield new DriverPhotoHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuSection));
            }
            case 5 -> {
                yield new TeamSectionViewHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuSection));
            }
            case 6 -> {
                yield new SectionItemHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuSection));
            }
            case 7 -> {
                yield new CommissionHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuCommission));
            }
            case 8 -> {
                yield new CommissionActivityHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuCommissionActivity));
            }
            case 9 -> {
                yield new SosViewHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuSos));
            }
            case 10 -> {
                yield new ShiftHolder(ViewGroupKt.inflate(parent, Layouts.itemMenuShift));
            }
        };
        return (SectionViewHolder)holder;
    }

    public int getItemType(MenuGroup item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The checks run in order and the first match wins: a group that has a special item and
        // the code PROFILE gets 1, not 4.
        if (item.hasSpecialItem()) {
            return 1;
        }
        if (item.hasOptionalItem()) {
            return 2;
        }
        if (item.hasActiveItem()) {
            return 3;
        }
        // Code comparisons here are exact and case-sensitive, unlike ItemIconMapper, which
        // upper-cases item codes first.
        if (Intrinsics.areEqual(item.getCode(), "PROFILE")) {
            return 4;
        }
        if (Intrinsics.areEqual(item.getCode(), "TEAMWISE_SECTION")) {
            return 5;
        }
        if (Intrinsics.areEqual(item.getCode(), "VIRTUAL_CARD_SECTION")) {
            return 6;
        }
        // Types 7 and 8 split commission banners by whether their items include an activity level.
        // A commission banner with an empty item list matches neither and moves on to the later
        // checks.
        if (item.isCommissionBanner() && !item.getItems().isEmpty() && !MenuItemsKt.containsActivityLevel(item.getItems())) {
            return 7;
        }
        if (item.isCommissionBanner() && !item.getItems().isEmpty() && MenuItemsKt.containsActivityLevel(item.getItems())) {
            return 8;
        }
        if (item.isSos()) {
            return 9;
        }
        if (Intrinsics.areEqual(item.getCode(), "SOFTWARE_CASH")) {
            return 10;
        }
        // Anything unmatched, including a group with a null code, gets 0 and therefore the default
        // section holder.
        return 0;
    }
}
