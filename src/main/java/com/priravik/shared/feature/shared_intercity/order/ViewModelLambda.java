package com.priravik.shared.feature.shared_intercity.order;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priravik.shared.feature.shared_intercity.order.details.ui.OrderDetailsViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Where a shared intercity screen keeps its view model, by kind: 21 the current trip's view model itself (the trip's arguments), 23 the order actions' own ViewModelStore,
 * 24 the trip details' own.
 */
@SuppressWarnings("rawtypes")
public final class ViewModelLambda implements Function0 {
    private final int kind;
    private final Fragment fragment;

    public ViewModelLambda(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 21:
                return new ViewModelProvider(fragment).get(OrderDetailsViewModel.class);
            case 23:
            case 24:
                return fragment.getViewModelStore();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
