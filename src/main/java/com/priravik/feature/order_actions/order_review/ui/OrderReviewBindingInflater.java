/*
 * A shared function that builds the order review binding from a LayoutInflater, for code that
 * takes that step as a Function1.
 */
package com.priravik.feature.order_actions.order_review.ui;

import android.view.LayoutInflater;

import com.priravik.feature.order_actions.impl.databinding.ActivityOrderReviewBinding;

import kotlin.jvm.functions.Function1;

/** Inflates the review screen's binding, as `ActivityOrderReviewBinding::inflate`. */
final class OrderReviewBindingInflater implements Function1<LayoutInflater, ActivityOrderReviewBinding> {
    /**
     * One instance serves every caller, as it keeps no state.
     */
    static final OrderReviewBindingInflater INSTANCE = new OrderReviewBindingInflater();

    @Override
    public ActivityOrderReviewBinding invoke(LayoutInflater inflater) {
        return ActivityOrderReviewBinding.inflate(inflater);
    }
}
