package com.priravik.driver.feature.citymaps;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.n0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the activity's ViewModelStore on demand, so view models created through it are tied to
 * that activity and survive configuration changes.
 */
public final class ViewModelStoreProvider extends Lambda<n0> implements Function0<n0> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final n0 invoke() {
        n0 viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
