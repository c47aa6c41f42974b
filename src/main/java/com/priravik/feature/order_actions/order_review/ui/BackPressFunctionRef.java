/*
 * Wraps the back handling of one activity as a no-argument function: invoke passes the bound
 * receiver, cast to FragmentActivity, to onPriravikBackPressed and returns Unit.
 */
package com.priravik.feature.order_actions.order_review.ui;

import androidx.fragment.app.FragmentActivity;

import common.BackPressKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** `activity::onPriravikBackPressed` as the compiler writes it; kind 7 is that function. */
final class BackPressFunctionRef extends FunctionReferenceImpl implements Function0 {
    private final int kind;

    BackPressFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        // The superclass keeps receiver, which invoke reads.
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any other kind throws before the receiver is touched.
        if (kind != 7) {
            throw new IllegalArgumentException("kind " + kind);
        }
        BackPressKt.onPriravikBackPressed((FragmentActivity) receiver);
        return Unit.INSTANCE;
    }
}
