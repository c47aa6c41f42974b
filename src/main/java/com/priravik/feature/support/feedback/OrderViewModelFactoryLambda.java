package com.priravik.feature.support.feedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Builds OrderFeedbackFlowActivity's view model for the order in the activity's "order_id" extra (0 when absent). */
public final class OrderViewModelFactoryLambda extends Lambda<FeedbackFlowViewModel> implements Function0<FeedbackFlowViewModel> {
    private final OrderFeedbackFlowActivity activity;

    public OrderViewModelFactoryLambda(int arity, OrderFeedbackFlowActivity activity) {
        super(arity);
        this.activity = activity;
    }

    @Override
    public final FeedbackFlowViewModel invoke() {
        return new FeedbackFlowViewModel(new StateSource(this.activity.getIntent().getLongExtra("order_id", 0L)));
    }
}
