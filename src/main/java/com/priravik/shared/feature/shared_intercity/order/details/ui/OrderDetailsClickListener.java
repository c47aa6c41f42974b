/*
 * Opens follow-up screens from the trip details through TripScreens.open, using the trip id from
 * the view model. The actions screen also gets the loaded trip's status under "status". Its view
 * model reads that value to pick the next stage, using NEW when it is absent.
 */
package com.priravik.shared.feature.shared_intercity.order.details.ui;

import android.os.Bundle;
import android.view.View;

import com.priravik.shared.feature.shared_intercity.order.TripScreens;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.SharedIntercityOrderActionsFragment;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityTrip;
import com.priravik.shared.feature.shared_intercity.order.map.ui.SharedIntercityOrderMapFragment;

/**
 * The trip details' buttons, by kind: 0 the trip's actions (for its status, once it is loaded), 1 the trip's map.
 */
final class OrderDetailsClickListener implements View.OnClickListener {
    private final SharedIntercityOrderDetailsFragment fragment;
    private final int kind;

    OrderDetailsClickListener(SharedIntercityOrderDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The id comes from the view model, not the loaded trip, so the map can open before the
        // trip has loaded.
        long orderId = fragment.getViewModel().getOrderId();
        if (kind == 0) {
            SharedIntercityTrip trip = fragment.getTrip();
            // With no trip from getTrip there is no status to pass, so the tap does nothing rather
            // than opening actions with the default status.
            if (trip == null) {
                return;
            }
            Bundle extras = new Bundle();
            extras.putString("status", trip.getStatus());
            TripScreens.open(fragment, new SharedIntercityOrderActionsFragment(), orderId, extras);
        } else if (kind == 1) {
            TripScreens.open(fragment, new SharedIntercityOrderMapFragment(), orderId, null);
        } else {
            throw new IllegalArgumentException("kind " + kind);
        }
    }
}
