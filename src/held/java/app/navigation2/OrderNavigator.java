/*
 * Implements OrderRouter, mapping each order-related request to a screen. Some methods start
 * activities directly, and some return an Intent or PendingIntent for the caller to launch later.
 * Three methods show dialog fragments on a FragmentManager, and all three return silently when the
 * manager's state is already saved. openByDestination maps a destination name to one of three
 * screens and ignores any other name.
 */
package app.navigation2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import chooseaddress.ChooseAddressFragmentArgs;

import choosenavigator.ChooseNavigatorFragmentArgs;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.quararo.chat_list.chat.OrderChatActivity;
import com.quararo.complete_order.CompleteOrderActivity;
import com.quararo.confirm_order.ConfirmOrderActivity;
import com.quararo.notifications.NotificationsActivity;
import com.quararo.photo_review.PhotoReviewListActivity;
import com.quararo.pushes.AlertDialogManager;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.feature.map.MapActivity;
import com.priravik.feature.cancel_order.ui.CancelOrderActivity;
import com.priravik.feature.calsavo.premium.premium_flow.ui.ActivateCalsavoPremiumFlowActivity;
import com.priravik.feature.money_transfer_to_client.ui.MoneyTransferToClientActivity;
import com.priravik.feature.offline_maps.ui.OfflineMapsActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;
import com.priravik.shared.feature.external_navigator.choose_address.ui.ChooseAddressFragment;
import com.priravik.shared.feature.external_navigator.choose_navigator.ui.ChooseNavigatorFragment;

import intents.IntentFactory;

import java.util.Arrays;

import calsavo.CalsavoAnalytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import order.OrderRouter;

import orderdialog.OrderActionDialog;

import orderlist.OrderListType;

public final class OrderNavigator implements OrderRouter {
    @Override
    public void openMoneyTransfer(Context context, long transferId) {
        Intrinsics.checkNotNullParameter(context, "context");
        MoneyTransferToClientActivity.Companion.start(context, transferId);
    }

    @Override
    public void openCancelOrder(Context context, Long orderId, String source, OrderListType status) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The order counts as an advance order only when status is MY_ADVANCE. A null status
        // compares unequal and so gives false. orderId and source are not checked and may be null.
        CancelOrderActivity.Companion.startWithDefaults(CancelOrderActivity.Companion, context, orderId, source, false, status == OrderListType.MY_ADVANCE, false, 40, null);
    }

    @Override
    public void openAlertDialog(Context context, boolean primaryFlag, boolean secondaryFlag) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialogManager.Companion.start(context, primaryFlag, secondaryFlag);
    }

    @Override
    public Intent createConfirmOrderIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the intent without starting it; launching it is left to the caller.
        return ConfirmOrderActivity.Companion.createIntent(context);
    }

    @Override
    public void openCompleteOrder(Context context, boolean primaryFlag, boolean secondaryFlag) {
        Intrinsics.checkNotNullParameter(context, "context");
        CompleteOrderActivity.Companion.start(context, primaryFlag, secondaryFlag);
    }

    @Override
    public void openDialog(FragmentActivity fragmentActivity, long orderId, boolean flag) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        // Showing a dialog after onSaveInstanceState would throw when its fragment transaction
        // commits. The request is therefore dropped rather than deferred.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        OrderActionDialog.Companion.show(fragmentManager, orderId, flag);
    }

    @Override
    public PendingIntent createCancelOrderPendingIntent(Context context, Long orderId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // orderId may be null. The PendingIntent is built by the cancel screen's companion and
        // returned without being sent.
        return CancelOrderActivity.Companion.createPendingIntent(context, orderId);
    }

    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(activity, FiltersListActivity.class);
        // Request code 224 is shared by every filters-list launch in these navigators, so the
        // caller's onActivityResult sees the result under that code.
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openPanicPosition(Context context, String panicId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(panicId, "panicId");
        // The alarm's position is the map screen in panic mode, which always opens in a new task.
        MapActivity.Companion.launchPanic(context, panicId);
    }

    @Override
    public void openWebUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // A null title is passed. This method and openWebWithParams start the intent from
        // getStartIntent themselves, whereas other navigators use the launchWithOptions helper.
        context.startActivity(WebViewActivity.getStartIntent(context, url, null, false, true));
    }

    @Override
    public void showChooseAddress(FragmentManager fragmentManager, long addressId) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        if (fragmentManager.isStateSaved()) {
            return;
        }
        ChooseAddressFragment chooseAddressFragment = new ChooseAddressFragment();
        // The address id travels in the fragment's argument bundle, which Android restores when
        // the fragment is recreated.
        chooseAddressFragment.setArguments(new ChooseAddressFragmentArgs(addressId).toBundle());
        chooseAddressFragment.show(fragmentManager, "choose_order_address");
    }

    @Override
    public void showChooseNavigator(FragmentManager fragmentManager, Location point, boolean flag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(point, "point");
        if (fragmentManager.isStateSaved()) {
            return;
        }
        ChooseNavigatorFragment chooseNavigatorFragment = new ChooseNavigatorFragment();
        // Latitude and longitude are narrowed from double to float, keeping only about seven
        // significant digits; a value like 55.7558261 loses its last digits.
        chooseNavigatorFragment.setArguments(new ChooseNavigatorFragmentArgs((float) point.getLatitude(), (float) point.getLongitude(), flag).toBundle());
        chooseNavigatorFragment.show(fragmentManager, "choose_navigator");
    }

    @Override
    public void openCancelOrderNoDialog(Context context, Long orderId, boolean flag) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike openCancelOrder, no source is passed and the advance flag is always false. The
        // caller's flag fills the position that openCancelOrder leaves as false.
        CancelOrderActivity.Companion.startWithDefaults(CancelOrderActivity.Companion, context, orderId, null, false, false, flag, 28, null);
    }

    @Override
    public void openChat(Context context, String chatId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        OrderChatActivity.Companion.start(context, chatId);
    }

    @Override
    public void openWebWithParams(Context context, String url, String title, boolean primaryFlag, boolean secondaryFlag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // Both display flags come from the caller here, unlike openWebUrl, which fixes them to
        // false and true.
        context.startActivity(WebViewActivity.getStartIntent(context, url, title, primaryFlag, secondaryFlag));
    }

    @Override
    public void openSystemProblemsFlow(Context context, boolean includeNotDeliveredOrders, boolean includeOrderStatus2) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The two caller booleans are forwarded; the null, false and trailing arguments are fixed.
        // SystemProblemsNavigator instead hardcodes true and false for the two flags.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, includeNotDeliveredOrders, includeOrderStatus2, null, false, 24, null);
    }

    @Override
    public PendingIntent createNotificationsPendingIntent(Context context, int type, boolean silent, String title, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        // title and text are not null-checked and go into the PendingIntent together with the type
        // and the silent flag.
        return NotificationsActivity.Companion.createPendingIntent(context, type, silent, title, text);
    }

    @Override
    public void openByDestination(Activity activity, String destination) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null destination is ignored rather than treated as an error.
        if (destination == null) {
            return;
        }
        // Matching first compares hash codes and then confirms the name with equals, so a name
        // that merely shares a hash opens nothing. The recognised names are "cities_maps",
        // "premium_calsavo" and "auto_reviews"; any other name returns without starting anything.
        int hashCode = destination.hashCode();
        if (hashCode != -1075291765) {
            if (hashCode != 61938328) {
                if (hashCode == 963553741 && destination.equals("cities_maps")) {
                    Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
                    intent.setClass(activity, OfflineMapsActivity.class);
                    activity.startActivity(intent);
                    return;
                }
            } else if (destination.equals("premium_calsavo")) {
                CalsavoAnalytics.Source.Deeplink calsavoPremium = CalsavoAnalytics.Source.Deeplink.INSTANCE;
                // The deeplink source object's toString() value is passed as the source string.
                ActivateCalsavoPremiumFlowActivity.Companion.start(activity, calsavoPremium.toString());
                return;
            }
        } else if (destination.equals("auto_reviews")) {
            // This branch builds its intent through the review list's createIntent, with a null
            // review code, a null title and a false flag, and then starts it directly.
            activity.startActivity(PhotoReviewListActivity.Companion.createIntent(activity, null, null, false));
        }
    }
}
