package com.priravik.driver.feature.citymaps;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.n0;

import l.a0.d.m_2;
import l.a0.d.n_2;

/**
 * Supplies the activity's ViewModelStore on demand, so view models created through it are tied to
 * that activity and survive configuration changes.
 */
public final class ViewModelStoreProvider extends n_2<n0> implements l.a0.c.a<n0> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final n0 d() {
        n0 viewModelStore = this.activity.getViewModelStore();
        m_2.c(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
