package app.navigation2;

import android.content.Context;

import com.priravik.feature.edit_order_options.options.ui.EditOrderOptionsActivity;

import editoptions.EditOrderOptionsRouter;

import kotlin.jvm.internal.Intrinsics;

public final class EditOrderOptionsNavigator implements EditOrderOptionsRouter {
    @Override
    public void openEditOrderOptions(Context context, long orderId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The source "default" and the flag false are fixed, and orderId is not validated.
        EditOrderOptionsActivity.Companion.start(context, orderId, "default", false);
    }
}
