package com.priravik;

import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberFragment;
import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberViewModel;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragment;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentViewModel;
import com.priravik.feature.registration.document.EnterDocumentFragment;
import com.priravik.feature.registration.document.EnterDocumentViewModel;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsNews;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsState;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.SharedIntercityOrderActionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument method bound to its receiver, as the compiler writes `receiver::method`; the last argument tells
 * which: 1 the document form's handleMsg, 8 the number change's handleMsg, 9 the document confirmation's, 22 SharedIntercityOrderActionsFragment.render,
 * 23 its handleNews.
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
        switch (kind) {
            case 1:
                ((EnterDocumentFragment) receiver).handleMsg((EnterDocumentViewModel.Msg) value);
                break;
            case 8:
                ((ConfirmChangeNumberFragment) receiver).handleMsg((ConfirmChangeNumberViewModel.Msg) value);
                break;
            case 9:
                ((ConfirmDocumentFragment) receiver).handleMsg((ConfirmDocumentViewModel.Msg) value);
                break;
            case 22:
                ((SharedIntercityOrderActionsFragment) receiver).render((SharedIntercityOrderActionsState) value);
                break;
            case 23:
                ((SharedIntercityOrderActionsFragment) receiver).handleNews((SharedIntercityOrderActionsNews) value);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
