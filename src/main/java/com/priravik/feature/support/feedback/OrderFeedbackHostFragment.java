package com.priravik.feature.support.feedback;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.priravik.R;

/**
 * Hosts the support request flow (nav_feedback: the organization, the type, the request, its chat) for
 * OrderFeedbackFlowActivity; its arguments (the activity's extras, e.g. "order_id") become the start screen's.
 */
public final class OrderFeedbackHostFragment extends NavHostFragment {
    // NavHostFragment reads the graph and its start arguments from these keys of its arguments.
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";
    private static final String KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        if (!arguments.containsKey(KEY_GRAPH_ID)) {
            Bundle startArguments = new Bundle(arguments);
            arguments.putInt(KEY_GRAPH_ID, R.xml.nav_feedback);
            arguments.putBundle(KEY_START_DESTINATION_ARGS, startArguments);
            setArguments(arguments);
        }
        super.onCreate(savedInstanceState);
    }
}
