/*
 * Routes several bound method references through one class. The superclass keeps the receiver and
 * the reference's description. invoke switches on kind, casts the receiver and the argument to the
 * types that kind names, calls that method, and returns Unit.
 */
package com.priravik.feature;

import androidx.activity.result.ActivityResultLauncher;

import com.priravik.feature.chat.channels.presentation.ChannelsNews;
import com.priravik.feature.chat.channels.presentation.ChannelsState;
import com.priravik.feature.chat.channels.ui.ChannelsFragment;
import com.priravik.feature.chat.client.presentation.ClientChatNews;
import com.priravik.feature.chat.client.presentation.ClientChatState;
import com.priravik.feature.chat.client.ui.ClientChatFragment;
import com.priravik.feature.order_actions.order_review.presentation.OrderReviewNews;
import com.priravik.feature.order_actions.order_review.presentation.OrderReviewState;
import com.priravik.feature.order_actions.order_review.ui.OrderReviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument method bound to its receiver, as the compiler writes `receiver::method`; the last argument tells
 * which: 11 OrderReviewActivity.render, 12 OrderReviewActivity.handleNews, 22 ActivityResultLauncher.launch,
 * 23 ChannelsFragment.render, 24 ChannelsFragment.handleNews,
 * 28 ClientChatFragment.render, 29 ClientChatFragment.handleNews.
 */
@SuppressWarnings("rawtypes")
public final class BoundFunctionRef extends FunctionReferenceImpl implements Function1 {
    private final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl as the reference's description
     * and bound receiver. Only kind decides the code that invoke runs.
     */
    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        // The casts follow from kind, so an argument of the wrong type fails with
        // ClassCastException before the method runs. For example, kind 11 given a ChannelsState
        // fails this way.
        switch (kind) {
            case 11:
                ((OrderReviewActivity) receiver).render((OrderReviewState) value);
                break;
            case 12:
                ((OrderReviewActivity) receiver).handleNews((OrderReviewNews) value);
                break;
            // The cast to ActivityResultLauncher<Object> is unchecked because of erased generics.
            // It checks only the receiver's class, not the input the launcher accepts.
            case 22:
                ((ActivityResultLauncher<Object>) receiver).launch(value);
                break;
            case 23:
                ((ChannelsFragment) receiver).render((ChannelsState) value);
                break;
            case 24:
                ((ChannelsFragment) receiver).handleNews((ChannelsNews) value);
                break;
            case 28:
                ((ClientChatFragment) receiver).render((ClientChatState) value);
                break;
            case 29:
                ((ClientChatFragment) receiver).handleNews((ClientChatNews) value);
                break;
            // The kinds are not contiguous; an unlisted one, such as 13 or 25, throws instead of
            // returning.
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        // Each handled kind returns Unit, as a Kotlin function type returning Unit expects.
        return Unit.INSTANCE;
    }
}
