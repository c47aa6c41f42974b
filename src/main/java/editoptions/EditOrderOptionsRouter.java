package editoptions;

import android.content.Context;

/** Opens the options of an order. */
public interface EditOrderOptionsRouter {
    public void openEditOrderOptions(Context context, long orderId);
}
