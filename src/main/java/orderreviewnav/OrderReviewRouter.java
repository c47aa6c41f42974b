package orderreviewnav;

import android.content.Context;
import android.content.Intent;

/** The order review checklist's intent for one order. */
public interface OrderReviewRouter {
    public Intent getOrderReviewIntent(Context context, long orderId);
}
