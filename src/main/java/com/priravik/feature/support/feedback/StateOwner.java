package com.priravik.feature.support.feedback;

/** A screen of the feedback flow that holds the flow's state for the screens inside it. */
public interface StateOwner {
    StateSource getState();
}
