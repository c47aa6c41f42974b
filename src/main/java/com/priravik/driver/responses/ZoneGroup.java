package com.priravik.driver.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A zone group of the GetGroups answer: its items (zones, or kinds of orders) and the orders
 * counted per item. A group may come without items; its cached items are listed then.
 */
public class ZoneGroup {
    public String id;
    public String name;
    public ZoneItem[] items;
    public ZoneStats[] stats;

    public static class ZoneItem {
        public String id;
        public String name;
        /** Whether the item's order list can be searched by address. */
        public boolean search;
    }

    /** The free orders in one item and the sum of their prices. */
    public static class ZoneStats {
        public String id;
        public int quantity;
        public double amount;
    }

    /** One row of the groups list: a group header (view type 0) or an item with its stats. */
    public static class ZoneInfo implements Parcelable {
        private ZoneItem item;
        private ZoneStats stats;
        private int viewType = 1;

        public ZoneInfo() {
        }

        protected ZoneInfo(Parcel in) {
            item = new ZoneItem();
            item.id = in.readString();
            item.name = in.readString();
            item.search = in.readInt() != 0;
            if (in.readInt() != 0) {
                stats = new ZoneStats();
                stats.id = in.readString();
                stats.quantity = in.readInt();
                stats.amount = in.readDouble();
            }
            viewType = in.readInt();
        }

        public ZoneItem getItem() {
            return item;
        }

        public void setItem(ZoneItem item) {
            this.item = item;
        }

        public boolean isSearchEnabled() {
            return item != null && item.search;
        }

        public ZoneStats getStats() {
            return stats;
        }

        public void setStats(ZoneStats stats) {
            this.stats = stats;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item.id);
            dest.writeString(item.name);
            dest.writeInt(item.search ? 1 : 0);
            dest.writeInt(stats != null ? 1 : 0);
            if (stats != null) {
                dest.writeString(stats.id);
                dest.writeInt(stats.quantity);
                dest.writeDouble(stats.amount);
            }
            dest.writeInt(viewType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ZoneInfo> CREATOR = new Creator<ZoneInfo>() {
            @Override
            public ZoneInfo createFromParcel(Parcel in) {
                return new ZoneInfo(in);
            }

            @Override
            public ZoneInfo[] newArray(int size) {
                return new ZoneInfo[size];
            }
        };
    }
}
