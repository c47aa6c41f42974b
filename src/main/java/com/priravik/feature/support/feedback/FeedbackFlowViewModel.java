package com.priravik.feature.support.feedback;

import androidx.lifecycle.ViewModel;

/** Keeps the feedback flow's state across the flow activity's recreation. */
public final class FeedbackFlowViewModel extends ViewModel {
    public final StateSource state;

    public FeedbackFlowViewModel(StateSource state) {
        this.state = state;
    }
}
