package com.priravik.feature.registration.confirm_change_number;

import androidx.fragment.app.Fragment;

import common.BackPressKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A top-level function bound to the screen, as the compiler writes `fragment::onPriravikBackPressed`; the last
 * argument tells which: 14 the number change's toolbar back (BackPressKt.onPriravikBackPressed).
 */
@SuppressWarnings("rawtypes")
final class StaticMethodReference extends FunctionReferenceImpl implements Function0 {
    private final int kind;

    StaticMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 14) {
            BackPressKt.onPriravikBackPressed((Fragment) receiver);
            return Unit.INSTANCE;
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
