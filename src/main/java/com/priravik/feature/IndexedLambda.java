package com.priravik.feature;

import com.priravik.feature.order_actions.order_review.ui.OrderReviewItem;

import kotlin.jvm.functions.Function2;

/** A two-argument lambda that needs nothing, by kind: 23 whether two review rows stand for the same reason (code). */
@SuppressWarnings("rawtypes")
public final class IndexedLambda implements Function2 {
    private final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (kind == 23) {
            return ((OrderReviewItem) first).getType().getCode().equals(((OrderReviewItem) second).getType().getCode());
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
