/*
 * Resolves an OrdersHistoryViewModel from the Koin container reached through the owning component,
 * forwarding the parameters function so the view model receives what it supplies.
 * OrdersHistoryActivity wraps it in a Lazy, so this lookup runs once, on first access.
 */
package com.priravik.driver.feature.orders.history;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.scope.Scope;

public final class OrdersHistoryViewModelLazy extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Function0 parameters;
    final String qualifier;
    final Scope scope;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(OrdersHistoryViewModel.class), null, this.parameters);
    }

    public OrdersHistoryViewModelLazy(ComponentCallbacks owner, String qualifier, Scope scope, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.scope = scope;
        this.parameters = parameters;
    }
}
