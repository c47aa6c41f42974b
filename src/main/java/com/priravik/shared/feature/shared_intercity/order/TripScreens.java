package com.priravik.shared.feature.shared_intercity.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Opens one of a trip's screens in the place of the one shown (back returns to it), for the trip's id. */
public final class TripScreens {
    private TripScreens() {
    }

    public static void open(Fragment from, Fragment next, long orderId, Bundle extras) {
        Bundle args = extras != null ? extras : new Bundle();
        args.putLong("order_id", orderId);
        next.setArguments(args);
        from.getParentFragmentManager().beginTransaction()
                .replace(((View) from.requireView().getParent()).getId(), next)
                .addToBackStack(null)
                .commit();
    }
}
