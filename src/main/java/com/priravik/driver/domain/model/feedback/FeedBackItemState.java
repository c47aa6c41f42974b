/*
 * Four singleton states for a feedback item, each a nested subclass with one INSTANCE. The private
 * constructor keeps every subtype inside this class, so a state is checked by comparing it with an
 * INSTANCE.
 */
package com.priravik.driver.domain.model.feedback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FeedBackItemState {

    public static final class Active extends FeedBackItemState {

        public static final Active INSTANCE = new Active();

        private Active() {
            super();
        }
    }

    public static final class Closed extends FeedBackItemState {

        public static final Closed INSTANCE = new Closed();

        private Closed() {
            super();
        }
    }

    public static final class HasNewMessage extends FeedBackItemState {

        public static final HasNewMessage INSTANCE = new HasNewMessage();

        private HasNewMessage() {
            super();
        }
    }

    public static final class Locked extends FeedBackItemState {

        public static final Locked INSTANCE = new Locked();

        private Locked() {
            super();
        }
    }

    private FeedBackItemState() {
    }

    /**
     * True only for Active and HasNewMessage; Closed and Locked give false.
     */
    public final boolean getCanAttachOrder() {
        if (Active.INSTANCE.equals(this) || HasNewMessage.INSTANCE.equals(this)) {
            return true;
        } else {
            return false;
        }
    }

    public FeedBackItemState(DefaultConstructorMarker marker) {
        this();
    }
}
