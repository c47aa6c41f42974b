package com.priravik.feature;

import androidx.fragment.app.Fragment;

import com.priravik.feature.self_employment.impl.databinding.FragmentSelfEmploymentsEnterPhoneBinding;

import kotlin.jvm.functions.Function1;

/**
 * Binds a fragment's view, as the compiler writes `viewBinding(X::bind)`, by kind: 10 the self-employment phone step.
 * The binding always comes from the fragment's current view.
 */
@SuppressWarnings("rawtypes")
public final class BindingFactoryLambda implements Function1 {
    private final int kind;
    private final Fragment fragment;

    public BindingFactoryLambda(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object owner) {
        if (kind == 10) {
            return FragmentSelfEmploymentsEnterPhoneBinding.bind(fragment.requireView());
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
