/*
 * Zero-argument function that returns the given activity's default ViewModelProvider.Factory each
 * time it is invoked. OrderListActivity's constructor keeps it as an alternative factory producer
 * for its ViewModelLazy.
 */
package com.priravik.driver.feature.orderlist;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        // Arity 0 matches Function0. The activity is only read when invoke runs, not when this
        // object is built.
        super(0);
        this.activity = componentActivity;
    }
}
