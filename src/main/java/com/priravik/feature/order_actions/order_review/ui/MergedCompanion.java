package com.priravik.feature.order_actions.order_review.ui;

import android.content.Context;
import android.content.Intent;

/** The companion of an order action screen, as the compiler merged it; kind 21 the order review. */
public final class MergedCompanion {
    /** The extra naming the order whose client is reviewed. */
    public static final String EXTRA_ORDER_ID = "orderId";

    public final int kind;

    public MergedCompanion(int kind) {
        this.kind = kind;
    }

    /** Opens the review of the client of order [orderId]. */
    public final Intent createIntent(Context context, long orderId) {
        return new Intent(context, OrderReviewActivity.class).putExtra(EXTRA_ORDER_ID, orderId);
    }
}
