package com.priravik.feature.support.feedback;

import android.os.Bundle;

import unnamed.ActivityViewModelDelegate;
import unnamed.BaseActivity;
import unnamed.ClassReferences;
import unnamed.FeedbackFlowViewModel;
import unnamed.FragmentStackManager;
import unnamed.OrderFeedbackHostFragment;
import unnamed.OrderViewModelFactoryLambda;
import unnamed.OrderViewModelFactoryWrapper;
import unnamed.OrderViewModelProducer;
import unnamed.PendingTransaction;
import unnamed.StateOwner;
import unnamed.StateSource;

/**
 * Uses the same view model class as FeedbackFlowActivity, but built through its own factory.
 */
public final class OrderFeedbackFlowActivity extends BaseActivity implements StateOwner {
    public static final int STABILITY;

    public final ActivityViewModelDelegate viewModel;

    static {
        STABILITY = 0;
    }

    public OrderFeedbackFlowActivity() {
        final OrderViewModelFactoryLambda factorySource = new OrderViewModelFactoryLambda(0, this);
        final OrderViewModelFactoryWrapper factory = new OrderViewModelFactoryWrapper(16, factorySource);
        this.viewModel = new ActivityViewModelDelegate(ClassReferences.of(FeedbackFlowViewModel.class), new OrderViewModelProducer(this, 0), factory, new OrderViewModelProducer(this, 1));
    }

    @Override
    public final StateSource getState() {
        return ((FeedbackFlowViewModel) this.viewModel.getValue()).state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558469);
        // Runs only on first creation. After recreation the fragment manager restores the host
        // fragment, and replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            FragmentStackManager fragmentManager = getSupportFragmentManager();
            PendingTransaction transaction = new PendingTransaction(fragmentManager);
            // The host fragment gets the activity's intent extras as its arguments, which are null
            // if the intent has none.
            transaction.replace(2131362574, OrderFeedbackHostFragment.class, getIntent().getExtras());
            transaction.commit();
        }
    }
}
