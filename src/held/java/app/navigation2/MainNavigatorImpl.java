/*
 * Maps each MainNavigator menu action to one screen launch. The target class in each body decides
 * which screen opens, not the method name. Each method first passes its non-null parameters
 * through Intrinsics, which throws before any screen starts. A screen is reached in one of three
 * ways: an IntentFactory intent bound to a class with setClass, a companion start helper of the
 * target activity, or a dialog shown on a FragmentManager. The class has no fields, so calls share
 * no state and may come in any order.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.quararo.web.BaseWebActivity;
import com.priravik.feature.buy_shift.ui.ShiftListActivity;
import com.priravik.feature.commission.CommissionsFlowActivity;
import com.priravik.feature.feedback.FeedbackFlowActivity;
import com.priravik.feature.gas_stations.GasStationsFlowActivity;
import com.priravik.feature.gas_stations.refuel.ui.RefuelFlowActivity;
import com.priravik.feature.calsavo.activate.ActivateCalsavoFlowActivity;
import com.priravik.feature.calsavo.cash_out.CashOutCalsavoFlowActivity;
import com.priravik.feature.calsavo.premium.premium_flow.ui.ActivateCalsavoPremiumFlowActivity;
import com.priravik.feature.calsavo.topup.TopUpCalsavoFlowActivity;
import com.priravik.feature.main_preferences.ui.MainPreferencesActivity;
import com.priravik.feature.money_transfer_to_driver.ui.MoneyTransferToDriverActivity;
import com.priravik.feature.profile.ui.ProfileActivity;
import com.priravik.feature.replenish.ui.ReplenishActivity;
import com.priravik.feature.services.ServicesFlowActivity;
import com.priravik.feature.social_pages.ui.SocialPagesActivity;
import com.priravik.feature.support.ui.SupportActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;
import com.priravik.shared.feature.order_notifications.OrderNotificationsFlowActivity;

import kotlin.jvm.internal.Intrinsics;
import app.menu.MainNavigator;
import intents.IntentFactory;

/**
 * Implements MainNavigator. Methods that take an Activity use startActivityForResult, so their
 * results return to that activity under the request code shown. Methods that take a Context just
 * start the screen.
 */
public final class MainNavigatorImpl implements MainNavigator {
    /**
     * Launches SocialPagesActivity with a plain start. No request code is used, so nothing comes
     * back to the caller.
     */
    @Override
    public void openProfile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, SocialPagesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Needs an Activity rather than a Context because MainPreferencesActivity is started for a
     * result, which comes back to that activity's onActivityResult.
     */
    @Override
    public void openStatistics(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, MainPreferencesActivity.class);
        // Request code 204 is used only here among these navigators. The caller's result handling
        // must match it.
        activity.startActivityForResult(intent, 204);
    }


    /**
     * Delegates the launch to the companion start of ActivateCalsavoPremiumFlowActivity instead of
     * building an intent here.
     */
    @Override
    public void openWebPage(Context context, String promotion) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(promotion, "promotion");
        // The promotion string is forwarded unchanged and must be non-null.
        ActivateCalsavoPremiumFlowActivity.Companion.start(context, promotion);
    }

    /**
     * Launches MoneyTransferToDriverActivity and expects no result.
     */
    @Override
    public void openPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, MoneyTransferToDriverActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches CashOutCalsavoFlowActivity and expects no result.
     */
    @Override
    public void openSupport(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, CashOutCalsavoFlowActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches ActivateCalsavoFlowActivity and expects no result.
     */
    @Override
    public void openAccounts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, ActivateCalsavoFlowActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts ProfileActivity for a result on the given activity, so that activity must handle
     * request code 216.
     */
    @Override
    public void openTransferMoney(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, ProfileActivity.class);
        // Uses 216 for ProfileActivity, the same code as ProfileNavigator.openProfile.
        activity.startActivityForResult(intent, 216);
    }

    /**
     * Starts ReplenishActivity through its companion helper with the literal 0L. No caller value
     * reaches that argument.
     */
    @Override
    public void openOrganizations(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ReplenishActivity.Companion.start$default(ReplenishActivity.Companion, context, 0L, 2, null);
    }

    /**
     * Launches TopUpCalsavoFlowActivity and expects no result.
     */
    @Override
    public void openAddFunds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, TopUpCalsavoFlowActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches GasStationsFlowActivity and expects no result.
     */
    @Override
    public void openTooling(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, GasStationsFlowActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null id fails its check before the fragment manager is consulted, so no dialog is ever
     * built without an id.
     */
    @Override
    public void showDialog(FragmentManager fragmentManager, String id) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(id, "id");
        // Uses the same guard as showChooseAddress before creating the dialog.
        if (fragmentManager.X0()) return;
        // The id reaches the dialog only through newInstance. Nothing else is set on the dialog
        // before it is shown.
        op.CalsavoIdDialog dialog = op.CalsavoIdDialog.Companion.newInstance(id);
        // The tag names this dialog in the fragment manager and differs from the address dialog's
        // tag.
        dialog.s2(fragmentManager, "calsavo_id");
    }

    /**
     * Opens FiltersListActivity for a result, with the same target and request code as
     * AddressAndFiltersNavigator.openFiltersList.
     */
    @Override
    public void openAbout(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, FiltersListActivity.class);
        // Request code 224 is shared with openPanicScreen and every filters screen, so the code
        // alone does not identify the screen.
        activity.startActivityForResult(intent, 224);
    }

    /**
     * Starts the web screen without a result, unlike openInternalBrowserWithResult. Only url is
     * null-checked.
     */
    @Override
    public void openExternalLink(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // Uses the same fixed flags as the standalone web launchers. Title may be null.
        BaseWebActivity.start(context, url, title, false, true);
    }

    /**
     * Opens the system-problems flow with null where OnboardingNavigator2.openSystemProblems
     * passes its caller's message.
     */
    @Override
    public void openSocialPages(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same arguments as the system-problems calls in the filter navigators.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null);
    }

    /**
     * Starts SelectAutoAssignFiltersFlowActivity under 224, the same code as openAbout. One
     * onActivityResult branch therefore receives results from both screens.
     */
    @Override
    public void openPanicScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity.class);
        activity.startActivityForResult(intent, 224);
    }

    /**
     * Launches ServicesFlowActivity and expects no result.
     */
    @Override
    public void openBuyShift(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, ServicesFlowActivity.class);
        context.startActivity(intent);
    }

    /**
     * intercityId is the only parameter here with no null check, because null is replaced before
     * the call.
     */
    @Override
    public void openGasStations(Context context, String intercityId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null intercityId becomes an empty string, matching
        // OrderListNavigator.openSharedIntercity.
        com.quararo.shared_intercity.SharedIntercityActivity.Companion.start(context, intercityId == null ? "" : intercityId);
    }

    /**
     * Starts FeedbackFlowActivity with null as the second argument and false as the third, both
     * literals.
     */
    @Override
    public void openRefill(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same feedback launch as FeedbackNavigator2 and MenuNavigator.
        FeedbackFlowActivity.Companion.start$default(FeedbackFlowActivity.Companion, context, null, false, 6, null);
    }

    /**
     * Launches CommissionsFlowActivity. Unlike openGasStations, it takes no intercity id.
     */
    @Override
    public void openSharedIntercity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, CommissionsFlowActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches ShiftListActivity and expects no result.
     */
    @Override
    public void openWeb(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, ShiftListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches OrderNotificationsFlowActivity through its companion start.
     */
    @Override
    public void openSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passes false to the notifications flow's start.
        OrderNotificationsFlowActivity.Companion.start(context, false);
    }


    /**
     * Forwards both flags from the caller, whereas openExternalLink fixes them. url is checked but
     * title is not, so title may be null. The result returns to the given activity.
     */
    @Override
    public void openInternalBrowserWithResult(Activity activity, String url, String title, boolean showNothing, boolean showToolbar) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(url, "url");
        BaseWebActivity.startForResult(activity, url, title, showNothing, showToolbar);
    }

    /**
     * Launches SupportActivity and expects no result.
     */
    @Override
    public void openExit(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, SupportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only context and refuelUid are checked, and the launch itself is left to
     * RefuelFlowActivity's companion start.
     */
    @Override
    public void openDeepLink(Context context, String refuelUid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(refuelUid, "refuelUid");
        // refuelUid must be non-null and is forwarded as is.
        RefuelFlowActivity.Companion.start(context, refuelUid);
    }

}
