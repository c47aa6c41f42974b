/*
 * Opens DriverInfoActivity for a result from the given Activity, so the reply reaches that
 * Activity's onActivityResult rather than a fragment's. The Intent from IntentFactory.intentOf()
 * gets only its target class set here, with no extras or flags added.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Intent;

import com.priravik.driver.feature.driverinfo.DriverInfoActivity;

import kotlin.jvm.internal.Intrinsics;
import profilenav.ProfileRouter;
import intents.IntentFactory;

public final class ProfileNavigator implements ProfileRouter {
    @Override
    public void openProfile(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, DriverInfoActivity.class);
        // The caller's onActivityResult must match 216. MainNavigatorImpl.openTransferMoney uses
        // the same code for the profile.
        activity.startActivityForResult(intent, 216);
    }
}
