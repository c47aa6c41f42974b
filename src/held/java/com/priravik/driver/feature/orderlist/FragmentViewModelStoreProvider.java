/*
 * Zero-argument function that hands out the host activity's ViewModelStore rather than the
 * fragment's own. A ViewModel resolved through it is therefore scoped to the activity and shared
 * with it.
 */
package com.priravik.driver.feature.orderlist;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // Throws if the fragment is detached at the moment invoke runs.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        return requireActivity.getViewModelStore();
    }

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
