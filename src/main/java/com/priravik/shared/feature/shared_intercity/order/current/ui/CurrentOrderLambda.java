package com.priravik.shared.feature.shared_intercity.order.current.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.priravik.shared.feature.shared_intercity.order.OrderDetailsStores;
import com.priravik.shared.feature.shared_intercity.order.current.presentation.SharedIntercityCurrentOrderDetails;
import com.priravik.shared.feature.shared_intercity.order.details.ui.OrderDetailsViewModel;

import kotlin.jvm.functions.Function0;

/**
 * The current trip's providers, by kind: 1 whether the screen works (the toolbar's progress), 2 a new store for the
 * trip of the view model, which loads it first, 3 the theme's controller, 4 the back press: the current trip's screen
 * closes, back to the screen under it, or its activity when it is the first.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class CurrentOrderLambda implements Function0 {
    private final SharedIntercityCurrentOrderDetailsFragment fragment;
    private final int kind;

    CurrentOrderLambda(SharedIntercityCurrentOrderDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return SharedIntercityCurrentOrderDetails.busyStates(fragment.getStore());
            case 2:
                return OrderDetailsStores.create(fragment, ((OrderDetailsViewModel) fragment.viewModel$delegate.getValue()).getOrderId());
            case 3:
                return new ThemeController();
            case 4:
                return new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        FragmentManager manager = fragment.getParentFragmentManager();
                        if (manager.getBackStackEntryCount() > 0) {
                            manager.popBackStack();
                        } else {
                            fragment.requireActivity().finish();
                        }
                    }
                };
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
