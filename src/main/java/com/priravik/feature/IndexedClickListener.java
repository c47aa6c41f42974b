package com.priravik.feature;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.priravik.feature.order_actions.order_review.presentation.OrderReviewEvent;
import com.priravik.feature.order_actions.order_review.ui.OrderReviewActivity;

import common.BackPressKt;

/**
 * A click listener the compiler wrote for a lambda, by kind: 4 the goal info screen's up button (back), 14 the order
 * review's send button.
 */
public final class IndexedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;

    public IndexedClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                BackPressKt.onPriravikBackPressed((FragmentActivity) owner);
                break;
            case 14:
                ((OrderReviewActivity) owner).getStore().accept(OrderReviewEvent.Send.INSTANCE);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
