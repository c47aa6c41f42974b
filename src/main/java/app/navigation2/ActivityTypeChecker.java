/*
 * Implements ActivityTypeResolver with plain instanceof tests. Each method answers whether the
 * given activity is one specific screen class, and subclasses of that screen also match. The
 * methods are independent and keep no state.
 */
package app.navigation2;

import android.app.Activity;

import com.quararo.login.StartActivity;
import com.priravik.driver.feature.pushmessages.dialogs.AlertDialogManager;
import com.priravik.driver.feature.voip.VoIpCallActivity;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.feature.order.cancel.CancelOrderActivity;

import kotlin.jvm.internal.Intrinsics;

import lifecycle.ActivityTypeResolver;

public final class ActivityTypeChecker implements ActivityTypeResolver {
    @Override
    public boolean isStartActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return activity instanceof StartActivity;
    }

    @Override
    public boolean isWebViewActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return activity instanceof WebViewActivity;
    }

    @Override
    public boolean isAlertDialogManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The AlertDialogManager checked here comes from the driver push-message package, not the
        // same-named class from the pushes package that OrderNavigator starts. The cancel order
        // class checked below is likewise from a different package than OrderNavigator's.
        return activity instanceof AlertDialogManager;
    }

    @Override
    public boolean isVoIpCallActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return activity instanceof VoIpCallActivity;
    }

    @Override
    public boolean isCancelOrderActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return activity instanceof CancelOrderActivity;
    }
}
