package com.priravik.feature.support.feedback;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The store OrderFeedbackFlowActivity's view model lives in: the activity's own (index: the caller's lambda number). */
public final class OrderViewModelProducer implements Function0<ViewModelStore> {
    private final OrderFeedbackFlowActivity activity;

    public OrderViewModelProducer(OrderFeedbackFlowActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
