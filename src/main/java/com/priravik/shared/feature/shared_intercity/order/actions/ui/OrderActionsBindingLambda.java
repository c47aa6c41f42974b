/*
 * Creates the order actions' view binding from the fragment's current view. The argument passed in
 * is ignored.
 */
package com.priravik.shared.feature.shared_intercity.order.actions.ui;

import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrderActionsBinding;

import kotlin.jvm.functions.Function1;

/** The order actions' view binding, by kind: 15 bound to the fragment's view. */
@SuppressWarnings("rawtypes")
final class OrderActionsBindingLambda implements Function1 {
    private final int kind;
    private final SharedIntercityOrderActionsFragment fragment;

    OrderActionsBindingLambda(int kind, SharedIntercityOrderActionsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object target) {
        // Any other kind throws.
        if (kind != 15) {
            throw new IllegalArgumentException("kind " + kind);
        }
        // requireView throws if the fragment has no view, so this must run while the view exists.
        return FragmentSharedIntercityOrderActionsBinding.bind(fragment.requireView());
    }
}
