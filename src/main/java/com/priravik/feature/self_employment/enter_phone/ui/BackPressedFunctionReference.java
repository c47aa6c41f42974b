/*
 * Wraps onPriravikBackPressed as a no-argument function value; the receiver given to the
 * constructor is the fragment it acts on.
 */
package com.priravik.feature.self_employment.enter_phone.ui;

import androidx.fragment.app.Fragment;

import common.BackPressKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** `fragment::onPriravikBackPressed` as the compiler writes it; kind 24 is that function. */
final class BackPressedFunctionReference extends FunctionReferenceImpl implements Function0 {
    private final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl, which keeps the receiver; kind selects
     * the body.
     */
    BackPressedFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any other kind fails on invoke, not on construction, so a wrong kind shows up only when
        // the function is called.
        if (kind != 24) {
            throw new IllegalArgumentException("kind " + kind);
        }
        BackPressKt.onPriravikBackPressed((Fragment) receiver);
        return Unit.INSTANCE;
    }
}
