/*
 * Describes one tab page of an order screen. Each page keeps a string resource id for its tab
 * title and builds a new Fragment for a given order id and assigned-order flag. The two nested
 * pages are singletons that share the same title resource. Both fill their fragment's arguments
 * with the same two keys and differ only in the fragment class they create.
 */
package com.quararo.shared_intercity.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.resource.ids.ResIdGroupThree;

import app.intercity2.ConfigFragment;
import app.intercity2.ErrorFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OrderPage {
    private final int titleRes;

    /**
     * Public entry for subclasses; the marker argument is ignored, and both nested pages pass
     * null.
     */
    public OrderPage(int titleRes, DefaultConstructorMarker marker) {
        this(titleRes);
    }

    public final int getTitleRes() {
        return titleRes;
    }

    private OrderPage(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Called for each ViewPager2 position, so every call should hand back a fresh fragment rather
     * than a shared one.
     */
    public abstract Fragment createFragment(long orderId, boolean isFromAssignedOrder);

    public static final class OrderDetailsPage extends OrderPage {
        public static final OrderDetailsPage instance = new OrderDetailsPage();

        private OrderDetailsPage() {
            super(ResIdGroupThree.orderTabTitle, null);
        }

        @Override
        public Fragment createFragment(long orderId, boolean isFromAssignedOrder) {
            Fragment fragment = new ErrorFragment();
            Bundle args = new Bundle();
            args.putLong("orderId", orderId);
            args.putBoolean("isFromAssignedOrder", isFromAssignedOrder);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final class OrderTabPage extends OrderPage {
        public static final OrderTabPage instance = new OrderTabPage();

        private OrderTabPage() {
            super(ResIdGroupThree.orderTabTitle, null);
        }

        @Override
        public Fragment createFragment(long orderId, boolean isFromAssignedOrder) {
            Fragment fragment = new ConfigFragment();
            Bundle args = new Bundle();
            args.putLong("orderId", orderId);
            args.putBoolean("isFromAssignedOrder", isFromAssignedOrder);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
