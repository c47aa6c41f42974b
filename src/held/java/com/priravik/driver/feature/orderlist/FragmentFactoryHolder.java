/*
 * Shared zero-argument function returning OrderListViewModelFactory.INSTANCE. OrderListFragment
 * uses it as its factory producer, so the fragment and the activity create the ViewModel with the
 * same factory.
 */
package com.priravik.driver.feature.orderlist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentFactoryHolder extends Lambda<OrderListViewModelFactory> implements Function0<OrderListViewModelFactory> {
    public static final FragmentFactoryHolder instance = new FragmentFactoryHolder();

    @Override
    public final OrderListViewModelFactory invoke() {
        return OrderListViewModelFactory.INSTANCE;
    }

    FragmentFactoryHolder() {
        super(0);
    }
}
