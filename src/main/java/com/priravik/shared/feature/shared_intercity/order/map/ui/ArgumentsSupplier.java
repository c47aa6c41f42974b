/*
 * Hands the fragment's arguments to a lazy args reader. requireArguments throws when the fragment
 * was created without arguments, so the failure surfaces on the first use of the args.
 */
package com.priravik.shared.feature.shared_intercity.order.map.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** A screen's arguments for its args lazy, by kind: 25 the trip map's. */
@SuppressWarnings("rawtypes")
public final class ArgumentsSupplier implements Function0 {
    private final int kind;
    private final Fragment fragment;

    public ArgumentsSupplier(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (kind != 25) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return fragment.requireArguments();
    }
}
