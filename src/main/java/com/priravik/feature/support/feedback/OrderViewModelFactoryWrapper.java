package com.priravik.feature.support.feedback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * The view model factory of OrderFeedbackFlowActivity: every view model it is asked for comes from the lambda (id:
 * the caller's lambda number, one kind only here).
 */
public final class OrderViewModelFactoryWrapper implements Function0<ViewModelProvider.Factory> {
    private final OrderViewModelFactoryLambda factorySource;

    public OrderViewModelFactoryWrapper(int id, OrderViewModelFactoryLambda factorySource) {
        this.factorySource = factorySource;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(factorySource.invoke());
            }
        };
    }
}
