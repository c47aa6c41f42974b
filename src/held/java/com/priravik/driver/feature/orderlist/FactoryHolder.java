/*
 * Shared zero-argument function that supplies OrderListViewModelFactory.INSTANCE.
 * OrderListActivity passes it to ViewModelLazy, so its ViewModel is built by that factory.
 */
package com.priravik.driver.feature.orderlist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FactoryHolder extends Lambda<OrderListViewModelFactory> implements Function0<OrderListViewModelFactory> {
    public static final FactoryHolder instance = new FactoryHolder();

    @Override
    public final OrderListViewModelFactory invoke() {
        return OrderListViewModelFactory.INSTANCE;
    }

    FactoryHolder() {
        super(0);
    }
}
