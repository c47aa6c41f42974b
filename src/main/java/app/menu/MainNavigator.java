/*
 * Declares the menu's navigation targets, each of which opens one screen, page or dialog. Most
 * targets take a Context, a few need an Activity, and showDialog takes a FragmentManager and a
 * tag. The static helper fills in defaults for the two boolean arguments of
 * openInternalBrowserWithResult and then calls it on the given navigator.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import navigation.BaseNavigator;

public interface MainNavigator
extends BaseNavigator {
    public void openAbout(Activity activity);

    public void openAccounts(Context context);

    public void openAddFunds(Context context);

    public void openBuyShift(Context context);

    public void openDeepLink(Context context, String link);

    public void openExit(Context context);

    public void openExternalLink(Context context, String url, String title);

    public void openGasStations(Context context, String code);

    public void openInternalBrowserWithResult(Activity activity, String url, String title, boolean flag, boolean secondFlag);

    public void openOrganizations(Context context);

    public void openPanicScreen(Activity activity);

    public void openPreferences(Context context);

    public void openProfile(Context context);

    public void openRefill(Context context);

    public void openSettings(Context context);

    public void openSharedIntercity(Context context);

    public void openSocialPages(Context context);

    public void openStatistics(Activity activity);

    public void openSupport(Context context);

    public void openTooling(Context context);

    public void openTransferMoney(Activity activity);

    public void openWeb(Context context);

    public void openWebPage(Context context, String url);

    public void showDialog(FragmentManager fragmentManager, String tag);

    // Applies default values for the arguments whose bits are set in the mask
    public static void openInternalBrowserWithResultDefault(MainNavigator navigator, Activity activity, String url, String title, boolean flag, boolean secondFlag, int mask, Object marker) {
        // A non-null marker is rejected, so defaults are applied only to direct calls and never to
        // super calls.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openInternalBrowserWithResult");
        }
        // Mask bit 8 forces flag to false and bit 0x10 forces secondFlag to true. With mask 0x18,
        // a call that passes true and false ends up as false and true; with mask 0, the values
        // passed in are used.
        boolean flagValue = (mask & 8) != 0 ? false : flag;
        boolean secondFlagValue = (mask & 0x10) != 0 ? true : secondFlag;
        navigator.openInternalBrowserWithResult(activity, url, title, flagValue, secondFlagValue);
    }
}
