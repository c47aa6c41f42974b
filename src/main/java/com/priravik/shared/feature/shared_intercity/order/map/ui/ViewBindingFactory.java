/*
 * Binds the map layout to the fragment's root view when called. The argument is ignored, and
 * requireView throws if the view is not created yet or already destroyed.
 */
package com.priravik.shared.feature.shared_intercity.order.map.ui;

import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrderMapBinding;

import kotlin.jvm.functions.Function1;

/** A screen's view binding, by kind: 16 the trip map's, bound to the fragment's view. */
@SuppressWarnings("rawtypes")
final class ViewBindingFactory implements Function1 {
    private final int kind;
    private final SharedIntercityOrderMapFragment fragment;

    ViewBindingFactory(int kind, SharedIntercityOrderMapFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object target) {
        if (kind != 16) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return FragmentSharedIntercityOrderMapBinding.bind(fragment.requireView());
    }
}
