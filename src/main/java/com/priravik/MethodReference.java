package com.priravik;

import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsNews;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsState;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.SharedIntercityOrderActionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument method bound to its receiver, as the compiler writes `receiver::method`; the last argument tells
 * which: 22 SharedIntercityOrderActionsFragment.render, 23 its handleNews.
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
