/*
 * Returns the fragment it was built with; ViewModelStoreProvider calls it as the owner producer,
 * so the chat view model is scoped to that fragment.
 */
package com.priravik.driver.feature.feedback.chat;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModel;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_viewModel;
    }
}
