/*
 * Opens the trip actions screen from the map, reading the trip from the map store's current state.
 * The id passed is the loaded trip's own id. Its status goes along under "status" for the actions
 * screen's view model.
 */
package com.priravik.shared.feature.shared_intercity.order.map.ui;

import android.os.Bundle;
import android.view.View;

import com.priravik.shared.feature.shared_intercity.order.TripScreens;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.SharedIntercityOrderActionsFragment;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityTrip;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapState;

/** The trip map's buttons, by kind: 0 the action button opens the trip's actions for its status, once it is loaded. */
final class OrderMapClickListener implements View.OnClickListener {
    private final int kind;
    private final SharedIntercityOrderMapFragment fragment;

    OrderMapClickListener(int kind, SharedIntercityOrderMapFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        // data holds the last loaded trip, which the reducer also keeps in Loading and Failure, so
        // a reload or failed reload does not disable the button.
        SharedIntercityTrip trip = ((SharedIntercityOrderMapState) fragment.getStore().getState()).getTrip().getData();
        // Before any load succeeds there is no trip, so the tap is ignored.
        if (trip == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("status", trip.getStatus());
        TripScreens.open(fragment, new SharedIntercityOrderActionsFragment(), trip.getId(), extras);
    }
}
