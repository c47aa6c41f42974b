/*
 * Hosts the feedback flow in one layout and tells the base class it has no toolbar. On first
 * creation it hands the launching intent's extras, or null when there is no intent, to
 * FeedbackArgs. On back it hides the soft keyboard for whichever view still holds focus. Other
 * code opens it through Companion.start.
 */
package com.priravik.driver.feature.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priravik.R;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackFlowActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling, using whatever view still has
        // focus at that point.
        super.onBackPressed();
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ViewUtils.hideKeyboard(currentFocus, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feedback_flow, false);
        // Extras are read only when isFirstLaunch holds and there is no saved state, so a
        // recreation after a configuration change does not read them again.
        if (isFirstLaunch && savedInstanceState == null) {
            FeedbackArgs.Companion feedbackArgs = FeedbackArgs.Companion;
            Intent intent = getIntent();
            feedbackArgs.readExtras(intent != null ? intent.getExtras() : null);
        }
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }


    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The empty Pair array means no extras are passed from here.
            ActivityLauncher.start(context, FeedbackFlowActivity.class, new Pair[0]);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
