package com.priravik.driver.feature.feedback;

import android.os.Bundle;

/**
 * The extras the feedback flow was launched with, read once by FeedbackFlowActivity on its first
 * launch; none when it was started without extras.
 */
public final class FeedbackArgs {
    public static final Companion Companion = new Companion();

    private FeedbackArgs() {
    }

    public static final class Companion {
        private Bundle extras;

        private Companion() {
        }

        public final void readExtras(Bundle bundle) {
            this.extras = bundle != null ? new Bundle(bundle) : null;
        }
    }
}
