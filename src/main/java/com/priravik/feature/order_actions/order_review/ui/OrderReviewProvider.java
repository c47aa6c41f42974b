package com.priravik.feature.order_actions.order_review.ui;

import app.orderreview.OrderReviewDi;
import app.orderreview.OrderReviewModule;
import app.orderreview.OrderReviewTypesReader;

import com.priravik.feature.order_actions.order_review.presentation.OrderReviewStoreFactory;

import kotlin.jvm.functions.Function0;

/**
 * What the review screen makes lazily, by kind: 0 its dependencies (the review types kept from the session), 1 its
 * store, for the order the intent names, over those types.
 */
@SuppressWarnings("rawtypes")
final class OrderReviewProvider implements Function0 {
    private final OrderReviewActivity activity;
    private final int kind;

    OrderReviewProvider(OrderReviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return OrderReviewModule.createOrderReviewRepository(activity);
            case 1:
                OrderReviewTypesReader reader = (OrderReviewTypesReader) ((OrderReviewDi) activity.viewModel.getValue())
                        .getReviewTypesReader().getValue();
                long orderId = activity.getIntent().getLongExtra(MergedCompanion.EXTRA_ORDER_ID, 0);
                return OrderReviewStoreFactory.create(activity, orderId, reader.getOrderReviewTypes());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
