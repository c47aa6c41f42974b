/*
 * Opens the feedback flow for one order passed as a long "order_id" extra. On a fresh create it
 * places OrderFeedbackHostFragment in container 2131362574, giving it all intent extras as
 * arguments. It exposes the state of its FeedbackFlowViewModel through getState, the same way
 * FeedbackFlowActivity does.
 */
package com.priravik.feature.support.feedback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import com.priravik.driver.ui.activities.BaseActivity;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.support.feedback.FeedbackFlowViewModel;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.priravik.driver.util.ActivityLauncher;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class OrderFeedbackFlowActivity extends BaseActivity implements StateOwner {
    public static final int STABILITY;

    public final ViewModelLazy viewModel;

    static {
        STABILITY = 0;
    }

    public OrderFeedbackFlowActivity() {
        final OrderViewModelFactoryLambda factorySource = new OrderViewModelFactoryLambda(0, this);
        final OrderViewModelFactoryWrapper factory = new OrderViewModelFactoryWrapper(16, factorySource);
        // The view model is created lazily, on the first getState call.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FeedbackFlowViewModel.class), new OrderViewModelProducer(this, 0), factory);
    }

    /** Opens the feedback flow about the order orderId (its "order_id" extra). */
    public static void start(Context context, long orderId) {
        ActivityLauncher.start(context, OrderFeedbackFlowActivity.class, new Pair[] {TuplesKt.to("order_id", orderId)});
    }

    @Override
    public final StateSource getState() {
        return ((FeedbackFlowViewModel) this.viewModel.getValue()).state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558469);
        // After recreation the FragmentManager restores the host fragment itself; replacing here
        // would swap it for a fresh one.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The intent extras, including "order_id", become the fragment's arguments unchanged.
            transaction.replace(2131362574, OrderFeedbackHostFragment.class, getIntent().getExtras());
            transaction.commit();
        }
    }
}
