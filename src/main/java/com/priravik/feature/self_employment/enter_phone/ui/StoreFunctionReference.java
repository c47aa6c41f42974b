/*
 * Passes each value from the store to the phone step fragment held as the receiver, casting the
 * value to state or news according to kind.
 */
package com.priravik.feature.self_employment.enter_phone.ui;

import com.priravik.feature.self_employment.enter_phone.presentation.SelfEmploymentEnterPhoneNews;
import com.priravik.feature.self_employment.enter_phone.presentation.SelfEmploymentEnterPhoneState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A method of the phone step bound to it, by kind: 9 render, 10 handleNews. */
final class StoreFunctionReference extends FunctionReferenceImpl implements Function1 {
    private final int kind;

    /**
     * The receiver must be a SelfEmploymentEnterPhoneFragment, because invoke casts it; the other
     * arguments go to FunctionReferenceImpl.
     */
    StoreFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // A value of the wrong type for the kind, such as news given to kind 9, throws
        // ClassCastException before the fragment sees it.
        SelfEmploymentEnterPhoneFragment fragment = (SelfEmploymentEnterPhoneFragment) receiver;
        switch (kind) {
            case 9:
                fragment.render((SelfEmploymentEnterPhoneState) value);
                break;
            case 10:
                fragment.handleNews((SelfEmploymentEnterPhoneNews) value);
                break;
            default:
                // An unknown kind throws only when invoked, not when the reference is built.
                throw new IllegalArgumentException("kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
