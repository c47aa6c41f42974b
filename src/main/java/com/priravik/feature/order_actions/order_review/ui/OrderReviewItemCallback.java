package com.priravik.feature.order_actions.order_review.ui;

import android.widget.CompoundButton;

import adapter.DelegateViewHolder;

import com.priravik.feature.order_actions.order_review.presentation.OrderReviewEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The review list's two-argument callbacks, by kind: 0 whether a row need not be bound again (same reason, same tick),
 * 1 binds a reason into its row, whose tap toggles it.
 */
@SuppressWarnings("rawtypes")
final class OrderReviewItemCallback implements Function2 {
    private final OrderReviewActivity activity;
    private final int kind;

    OrderReviewItemCallback(OrderReviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                return first.equals(second);
            case 1:
                OrderReviewItem item = (OrderReviewItem) second;
                CompoundButton check = (CompoundButton) ((DelegateViewHolder) first).itemView;
                check.setText(item.getType().getName());
                check.setChecked(item.getChecked());
                check.setOnClickListener(view -> activity.getStore().accept(new OrderReviewEvent.ItemToggled(item.getType().getCode())));
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
