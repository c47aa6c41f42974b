package com.priravik.driver.feature.notifications;

import android.app.PendingIntent;

/**
 * What an order heads-up notification is made of, beside its title: the button it carries.
 */
public final class HeadsUpSpec {
    private HeadsUpSpec() {
    }

    /** A button of the heads-up notification: its label and what a tap sends. */
    public static final class HeadsUpButton {
        private final String label;
        private final PendingIntent pendingIntent;

        public HeadsUpButton(String label, PendingIntent pendingIntent) {
            this.label = label;
            this.pendingIntent = pendingIntent;
        }

        public String getLabel() {
            return label;
        }

        public PendingIntent getPendingIntent() {
            return pendingIntent;
        }
    }
}
