/*
 * Zero-argument function returning the given activity's ViewModelStore. OrderListActivity passes
 * it to ViewModelLazy so the OrderListViewModel lives in that store and survives configuration
 * changes.
 */
package com.priravik.driver.feature.orderlist;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
