package com.priravik;

import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberFragment;
import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberViewModel;
import com.priravik.feature.registration.document.EnterDocumentFragment;
import com.priravik.feature.registration.document.EnterDocumentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A screen's method bound to the screen, as the compiler writes `this::method`; the last argument tells which:
 * 1 the document form's handleMsg, 8 the number change's handleMsg.
 */
@SuppressWarnings("rawtypes")
public final class MethodReference extends FunctionReferenceImpl implements Function1 {
    private final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 8) {
            ((ConfirmChangeNumberFragment) receiver).handleMsg((ConfirmChangeNumberViewModel.Msg) value);
            return Unit.INSTANCE;
        }
        if (kind == 1) {
            ((EnterDocumentFragment) receiver).handleMsg((EnterDocumentViewModel.Msg) value);
            return Unit.INSTANCE;
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
