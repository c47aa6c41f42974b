/*
 * Forwards each check change on the review screen to the activity's store as PositiveChanged, so
 * checked means the client was good.
 */
package com.priravik.feature.order_actions.order_review.ui;

import android.widget.CompoundButton;

import com.priravik.feature.order_actions.order_review.presentation.OrderReviewEvent;

/** The review screen's check, by kind: 0 the client was good (checked) or not. */
final class OrderReviewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final int kind;
    private final OrderReviewActivity activity;

    OrderReviewCheckedListener(int kind, OrderReviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        // The reducer ignores a value equal to the current one; a real change clears the ticked
        // reasons, since they belong to the other kind.
        activity.getStore().accept(new OrderReviewEvent.PositiveChanged(checked));
    }
}
