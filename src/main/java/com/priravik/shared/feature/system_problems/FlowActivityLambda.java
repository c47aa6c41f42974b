/*
 * Supplies a value on demand, chosen by a kind fixed at construction.
 */
package com.priravik.shared.feature.system_problems;

import androidx.navigation.fragment.NavHostFragment;

import com.priravik.R;

import kotlin.jvm.functions.Function0;

/** The flow activity's providers, by kind: 19 the navigation controller of its nav host. */
@SuppressWarnings("rawtypes")
public final class FlowActivityLambda implements Function0 {
    private final int kind;
    private final SystemProblemsFlowActivity activity;

    public FlowActivityLambda(int kind, SystemProblemsFlowActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The nav host is looked up at every call, so the activity must already hold it, else the
        // cast yields null and getNavController fails; any other kind throws.
        if (kind == 19) {
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.system_problems_nav_host);
            return host.getNavController();
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
