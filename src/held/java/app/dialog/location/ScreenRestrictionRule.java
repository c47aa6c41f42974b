/*
 * Decides, for a given Activity, whether the location dialog's screen rule treats it as an auth
 * screen or as excluded, using AuthScreen type checks and a ScreenChecker.
 */
package app.dialog.location;

import android.app.Activity;

import app.location2.LocationScreenRule;
import auth.AuthScreen;
import kotlin.jvm.internal.Intrinsics;
import screens.ScreenChecker;

public final class ScreenRestrictionRule implements LocationScreenRule {
    private final ScreenChecker screenChecker;

    public ScreenRestrictionRule(ScreenChecker screenChecker) {
        Intrinsics.checkNotNullParameter(screenChecker, "screenChecker");
        this.screenChecker = screenChecker;
    }

    @Override
    public boolean isNotAuthActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return !(activity instanceof AuthScreen);
    }

    @Override
    public boolean isExcludedScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A screen is excluded if it is a system screen, or if it is an AuthScreen that is not a
        // login, splash or payment screen. So a login AuthScreen is not excluded unless it is also
        // a system screen.
        return this.screenChecker.isSystemScreen(activity) || ((activity instanceof AuthScreen) && !this.screenChecker.isLoginScreen(activity) && !this.screenChecker.isSplashScreen(activity) && !this.screenChecker.isPaymentScreen(activity));
    }
}
