/*
 * Serves the map screen's no-argument callbacks by kind. The store it builds starts Idle for the
 * argument's trip id and is given Load as its first message. The reducer then fetches the trip
 * through the shared order repository on the profile's HTTP client. Leaving the map goes through
 * the app's back press helper.
 */
package com.priravik.shared.feature.shared_intercity.order.map.ui;

import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderRemoteRepository;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapMsg;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapReducer;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapState;
import com.priravik.tea.Loadable;
import com.priravik.tea.Store;

import java.util.Collections;

import app.profile.ProfileComponents;
import common.BackPressKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The trip map's actions and providers, by kind: 0 leave the map (the toolbar's up), 1 a new store for the trip of the arguments, which loads it first. */
@SuppressWarnings("rawtypes")
final class OrderMapLambda implements Function0 {
    private final SharedIntercityOrderMapFragment fragment;
    private final int kind;

    OrderMapLambda(SharedIntercityOrderMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                BackPressKt.onPriravikBackPressed(fragment);
                return Unit.INSTANCE;
            case 1:
                // Java cannot use the Kotlin default, so Idle is passed explicitly. The id comes
                // from the map's args, whose fromBundle fails when order_id is missing, before any
                // store exists.
                return new Store<>(new SharedIntercityOrderMapState(fragment.getArgs().getOrderId(), Loadable.Idle.INSTANCE),
                        new SharedIntercityOrderMapReducer(new SharedIntercityOrderRemoteRepository(
                                ProfileComponents.getCoreModule(fragment.requireContext()).getHttpClient())),
                        Collections.singletonList(SharedIntercityOrderMapMsg.Load.INSTANCE));
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
