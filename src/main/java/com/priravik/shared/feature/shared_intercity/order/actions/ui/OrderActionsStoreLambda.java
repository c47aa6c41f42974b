/*
 * Builds the store behind the trip actions screen. It reads the trip id and status from the
 * fragment's view model and asks SharedIntercityStage for the stage after that status. It offers
 * at most one action item, titled by a string resource chosen from that stage. The reducer gets a
 * stage repository built on the profile's HTTP client.
 */
package com.priravik.shared.feature.shared_intercity.order.actions.ui;

import com.priravik.R;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsReducer;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsState;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityStage;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityStageRemoteRepository;
import com.priravik.tea.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.profile.ProfileComponents;
import kotlin.jvm.functions.Function0;

/**
 * The order actions' providers, by kind: 0 a new store for the trip of the fragment's view model, offering the stage
 * that follows the trip's status.
 */
@SuppressWarnings("rawtypes")
final class OrderActionsStoreLambda implements Function0 {
    private final SharedIntercityOrderActionsFragment fragment;
    private final int kind;

    OrderActionsStoreLambda(SharedIntercityOrderActionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 0 is served; any other kind fails at once.
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        OrderActionsViewModel viewModel = fragment.getViewModel();
        List<OrderActionItem> items = new ArrayList<>();
        SharedIntercityStage next = SharedIntercityStage.Companion.next(viewModel.getStatus());
        // When the status has no next stage, the list stays empty and the screen offers no action.
        if (next != null) {
            items.add(new OrderActionItem(next, fragment.getString(title(next))));
        }
        // Java cannot use the Kotlin constructor defaults, so every state field is passed. The
        // empty third list means no first message is given, unlike the map's store, which passes
        // Load there.
        return new Store<>(new SharedIntercityOrderActionsState(viewModel.getOrderId(), items, false),
                new SharedIntercityOrderActionsReducer(new SharedIntercityStageRemoteRepository(
                        ProfileComponents.getCoreModule(fragment.requireContext()).getHttpClient())),
                Collections.emptyList());
    }

    /**
     * START and IN_PLACE have their own titles, and every other stage falls to the drive title. A
     * stage added later therefore gets that title without a new case.
     */
    private static int title(SharedIntercityStage stage) {
        switch (stage) {
            case START:
                return R.string.shared_intercity_action_start;
            case IN_PLACE:
                return R.string.shared_intercity_action_arrive;
            default:
                return R.string.shared_intercity_action_drive;
        }
    }
}
