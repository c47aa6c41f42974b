/*
 * Hosts the announcements flow in a screen built from its own layout. Callers use the static start
 * method, which forwards to the single static Companion instance; that instance launches the
 * activity through ActivityLauncher, so no activity instance is needed to open the flow.
 */
package com.priravik.driver.feature.announcements;

import android.content.Context;
import android.os.Bundle;

import com.priravik.R;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementsFlowActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initLayoutWithOptions(R.layout.activity_announcements_flow, false, true);
    }

    public static final void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The empty Pair array means no extras are put on the launch intent.
            ActivityLauncher.start(context, AnnouncementsFlowActivity.class, new Pair[0]);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
