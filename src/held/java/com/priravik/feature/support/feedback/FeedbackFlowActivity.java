/*
 * Hosts a navigation graph for the feedback screens and picks its start screen from the "deeplink"
 * extra of each incoming intent. handleDeeplink turns the deeplink variant into a destination id
 * and an argument bundle. navigateTo then inflates a fresh graph, sets that id as its start,
 * adjusts one action on destination 2131362396, and installs the graph, which replaces the whole
 * back stack. It runs from onCreate and again from onNewIntent, so a new intent restarts the flow.
 * The shared FeedbackFlowViewModel's state is exposed through getState.
 */
package com.priravik.feature.support.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.fragment.NavHostFragment;

import com.priravik.driver.FeedbackDeeplink;
import com.priravik.feature.support.FeedbackEntry;

import java.io.Serializable;

import androidx.lifecycle.ViewModelLazy;
import com.priravik.driver.ui.activities.BaseActivity;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.support.feedback.create_feedback.ui.CreateFeedbackArgs;
import com.priravik.feature.support.feedback.FeedbackFlowViewModel;
import com.priravik.feature.support.feedback.FeedbackViewModelProducer;
import com.priravik.feature.IntentExtras;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

public final class FeedbackFlowActivity extends BaseActivity implements StateOwner {
    public static final int STABILITY;

    /**
     * Resolved on first use, which is the first navigateTo call; both getNavController calls there
     * read this same instance.
     */
    public final Lazy navHostFragment;

    public final ViewModelLazy viewModel;

    static {
        STABILITY = 0;
    }

    public FeedbackFlowActivity() {
        final ViewModelFactoryLambda factorySource = new ViewModelFactoryLambda(17, this);
        final ViewModelFactoryWrapper factory = new ViewModelFactoryWrapper(16, factorySource);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FeedbackFlowViewModel.class), new FeedbackViewModelProducer(this, 0), factory);
        final NavHostFragmentLambda navHostProvider = new NavHostFragmentLambda(25, this);
        this.navHostFragment = LazyKt.lazy(navHostProvider);
    }

    /**
     * Goes to the default start 2131362540 when the extra is null or is a variant not matched
     * below.
     */
    public final void handleDeeplink(Intent intent) {
        FeedbackDeeplink feedbackDeeplink = (FeedbackDeeplink) IntentExtras.getParcelable(intent, "deeplink", FeedbackDeeplink.class);
        // The extra is consumed, so a later call with this same intent (a recreated activity runs
        // onCreate on getIntent again) goes to the default destination.
        intent.removeExtra("deeplink");
        if (feedbackDeeplink instanceof FeedbackDeeplink.Organizations) {
            navigateTo(2131363034, null);
            return;
        }
        if (feedbackDeeplink instanceof FeedbackDeeplink.Create) {
            // True when the intent lacks the extra.
            boolean booleanExtra = intent.getBooleanExtra("can_attach_order", true);
            FeedbackDeeplink.Create create = (FeedbackDeeplink.Create) feedbackDeeplink;
            FeedbackEntry entry = FeedbackEntry.DEFAULT;
            String title = create.title;
            long organizationId = create.organizationId;
            Long typeIdValue = create.typeId;
            // A null typeId is passed on as -1.
            long typeId = typeIdValue != null ? typeIdValue.longValue() : -1L;
            String message = create.message;
            new CreateFeedbackArgs(entry, organizationId, typeId, 0L, null, booleanExtra, title, message);
            Bundle bundle = new Bundle();
            // FeedbackEntry is an enum that does not implement Parcelable, so the serializable
            // branch is the one taken; enums are always Serializable, so the exception is never
            // reached.
            if (Parcelable.class.isAssignableFrom(FeedbackEntry.class)) {
                bundle.putParcelable("entry", (Parcelable) (Object) entry);
            } else {
                if (!Serializable.class.isAssignableFrom(FeedbackEntry.class)) {
                    throw new UnsupportedOperationException(FeedbackEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("entry", entry);
            }
            // baseId 0 and organizationName null are fixed for a deeplink start; only the
            // organization, type, title, message and attach flag vary.
            bundle.putLong("baseId", 0L);
            bundle.putLong("organizationId", organizationId);
            bundle.putString("organizationName", null);
            bundle.putLong("typeId", typeId);
            bundle.putBoolean("canAttachOrder", booleanExtra);
            bundle.putString("title", title);
            bundle.putString("message", message);
            navigateTo(2131362396, bundle);
            return;
        }
        if (feedbackDeeplink instanceof FeedbackDeeplink.Chat) {
            long feedbackId = ((FeedbackDeeplink.Chat) feedbackDeeplink).feedbackId;
            Bundle bundle2 = new Bundle();
            bundle2.putLong("feedbackId", feedbackId);
            navigateTo(2131362324, bundle2);
            return;
        }
        navigateTo(2131362540, null);
    }

    /**
     * The bundle becomes the start destination's arguments through setGraph.
     */
    public final void navigateTo(int destinationId, Bundle bundle) {
        NavController navController = ((NavHostFragment) this.navHostFragment.getValue()).getNavController();
        NavGraph graph = navController.getNavInflater().inflate(2131820562);
        graph.setStartDestination(destinationId);
        // The action is only adjusted when both the node and its action 2131361899 exist in the
        // inflated graph.
        NavDestination createFeedbackDestination = graph.findNode(2131362396);
        NavAction goToOrderAction;
        if (createFeedbackDestination != null) {
            goToOrderAction = createFeedbackDestination.getAction(2131361899);
        } else {
            goToOrderAction = null;
        }
        if (goToOrderAction != null) {
            // Pops back to the start destination, inclusive unless it is 2131362540, with -1, the
            // NavOptions value for no animation, on all four transitions. For a Create deeplink,
            // destinationId is 2131362396, so inclusive is true and following the action also
            // removes that start screen.
            goToOrderAction.setNavOptions(new NavOptions.Builder().setLaunchSingleTop(false).setPopUpTo(destinationId, destinationId != 2131362540).setEnterAnim(-1).setExitAnim(-1).setPopEnterAnim(-1).setPopExitAnim(-1).build());
        }
        NavController navController2 = ((NavHostFragment) this.navHostFragment.getValue()).getNavController();
        navController2.setGraph(graph, bundle);
    }

    @Override
    public final StateSource getState() {
        return ((FeedbackFlowViewModel) this.viewModel.getValue()).state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before the deeplink is handled, because navigateTo resolves the nav host
        // at that point.
        setContentLayout(2131558450, false);
        Intent intent = getIntent();
        handleDeeplink(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it; the graph is then rebuilt from
        // its deeplink.
        setIntent(intent);
        handleDeeplink(intent);
    }
}
