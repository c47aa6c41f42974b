package com.priravik.driver.feature.orders.history;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import q.a.b.e.f;
import q.a.b.e.g;
import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Resolves OrdersHistoryViewModel for the owner from its qualifier, class, scope and parameters.
 */
public final class OrdersHistoryViewModelLazy extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Function0 parameters;
    final String qualifier;
    final q.a.b.i.b scope;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        return f.k(ComponentCallbackExtKt.getKoin(componentCallbacks).d(), new g(this.qualifier, Reflection.getOrCreateKotlinClass(OrdersHistoryViewModel.class), this.scope, this.parameters), null, 2, null);
    }

    public OrdersHistoryViewModelLazy(ComponentCallbacks owner, String qualifier, q.a.b.i.b scope, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.scope = scope;
        this.parameters = parameters;
    }
}
