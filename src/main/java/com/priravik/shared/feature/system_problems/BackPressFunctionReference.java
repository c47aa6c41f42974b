package com.priravik.shared.feature.system_problems;

import androidx.fragment.app.Fragment;

import common.BackPressKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * BackPressKt.onPriravikBackPressed bound to a fragment, as the compiler writes `fragment::onPriravikBackPressed`; the
 * last argument tells the screen: 3 a problem's details, 4 the problem list.
 */
@SuppressWarnings("rawtypes")
public final class BackPressFunctionReference extends FunctionReferenceImpl implements Function0 {
    private final int kind;

    public BackPressFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
            case 4:
                BackPressKt.onPriravikBackPressed((Fragment) receiver);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
