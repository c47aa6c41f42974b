/*
 * Holds a single shared factory that turns the forward, back and fade resource ids into navigation
 * transitions for the directions list screen.
 */
package com.priravik.shared.feature.order_notifications.directions.list.ui;

import transition.ActionTransition;
import transition.Transition;

import kotlin.jvm.internal.DefaultConstructorMarker;

import res.Ids;

public abstract class DirectionsTransitions {
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {
        /**
         * The marker argument is ignored; FACTORY passes null, and the call goes on to the private
         * constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        public final Transition forwardTransition() {
            // Each call builds a new ActionTransition rather than reusing one.
            return new ActionTransition(Ids.transitionForward);
        }

        public final Transition backTransition() {
            return new ActionTransition(Ids.transitionBack);
        }

        public final Transition fadeTransition() {
            return new ActionTransition(Ids.transitionFade);
        }
    }
}
