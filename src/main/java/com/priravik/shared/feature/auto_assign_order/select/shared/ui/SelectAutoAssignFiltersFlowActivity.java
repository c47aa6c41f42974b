/*
 * Runs a navigation flow whose first screen depends on one boolean extra of the launching intent.
 * attachBaseContext wraps the incoming context with LocaleContext and applies its configuration
 * before the activity attaches. onCreate then inflates a FragmentContainerView as the whole
 * content and calls navigateToDestination. That method inflates the flow's graph into the nav host
 * found by id and sets its start destination, so the nav host must already be in the content view
 * when the method runs.
 */
package com.priravik.shared.feature.auto_assign_order.select.shared.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.driver.ui.activities.BaseActivity;
import lib.common.core.util.LocaleContext;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public final class SelectAutoAssignFiltersFlowActivity extends BaseActivity {
    public static final int FLAG_NONE = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The override configuration is applied before super.attachBaseContext, because
        // ContextThemeWrapper accepts it only before resources are first read.
        Context context = LocaleContext.wrap(newBase, true);
        Configuration configuration = LocaleContext.configuration;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and not attached, then set as the whole content; a
        // null result throws a NullPointerException naming rootView.
        FragmentContainerView rootView = (FragmentContainerView) getLayoutInflater().inflate(2131558487, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        setContentView(rootView);
        // A missing extra reads as false, so a plain launch starts at the second destination and
        // only an explicit true starts at the first.
        if (getIntent().getBooleanExtra("extra_select_active_filter", false)) {
            navigateToDestination(2131363276);
        } else {
            navigateToDestination(2131363277);
        }
    }

    public final void navigateToDestination(int destinationId) {
        // The fragment found by that id is cast unchecked, so anything other than a
        // NavHostFragment there throws a ClassCastException.
        Fragment navHost = getSupportFragmentManager().findFragmentById(2131363281);
        NavController navController = ((NavHostFragment) navHost).getNavController();
        // Inflate the flow graph and start it at the requested destination.
        NavGraph graph = navController.getNavInflater().inflate(2131820556);
        // The start destination is changed before setGraph, because setGraph opens the graph at
        // whatever start destination it holds at that moment; no start arguments are passed.
        graph.setStartDestination(destinationId);
        navController.setGraph(graph, null);
    }
}
