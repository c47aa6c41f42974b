/*
 * Builds, without starting, the OrderReviewActivity intent for an order id, leaving the caller to
 * launch it and choose any request code.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.priravik.feature.order_actions.order_review.ui.OrderReviewActivity;

import orderreviewnav.OrderReviewRouter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderReviewNavigator implements OrderReviewRouter {
    @Override
    public Intent getOrderReviewIntent(Context context, long orderId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return OrderReviewActivity.Companion.createIntent(context, orderId);
    }
}
