package com.priravik.feature.support.feedback;

/** The state a feedback flow is started with: the order the feedback is about, 0 when it is about none. */
public final class StateSource {
    public final long orderId;

    public StateSource(long orderId) {
        this.orderId = orderId;
    }
}
