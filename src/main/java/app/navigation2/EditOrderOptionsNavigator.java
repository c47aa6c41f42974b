/*
 * Implements EditOrderOptionsRouter by starting the order options editor for the given order id
 * through the editor's static startWithAction helper.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.feature.optionsEdit.OptionsEditActivity;

import editoptions.EditOrderOptionsRouter;

import kotlin.jvm.internal.Intrinsics;

public final class EditOrderOptionsNavigator implements EditOrderOptionsRouter {
    @Override
    public void openEditOrderOptions(Context context, long orderId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The source "default" is fixed, and orderId is not validated.
        OptionsEditActivity.startWithAction(context, orderId, "default");
    }
}
