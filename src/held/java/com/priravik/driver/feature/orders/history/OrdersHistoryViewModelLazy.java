package com.priravik.driver.feature.orders.history;

import android.content.ComponentCallbacks;

import n.a0.d.b0;
import n.a0.d.n_2;

import q.a.b.e.f;
import q.a.b.e.g;

/**
 * Resolves OrdersHistoryViewModel for the owner from its qualifier, class, scope and parameters.
 */
public final class OrdersHistoryViewModelLazy extends n_2 implements n.a0.c.a {
    final ComponentCallbacks owner;
    final n.a0.c.a parameters;
    final String qualifier;
    final q.a.b.i.b scope;

    @Override
    public final Object a() {
        ComponentCallbacks componentCallbacks = this.owner;
        return f.k(q.a.a.a.a.a.a(componentCallbacks).d(), new g(this.qualifier, b0.b(OrdersHistoryViewModel.class), this.scope, this.parameters), null, 2, null);
    }

    public OrdersHistoryViewModelLazy(ComponentCallbacks owner, String qualifier, q.a.b.i.b scope, n.a0.c.a parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.scope = scope;
        this.parameters = parameters;
    }
}
