/*
 * Hosts the confirmation screen for an order. On creation it cancels all notifications through a
 * lazily built NotificationCanceller and inflates its layout; on a fresh start it then places a
 * CurrentOrderFragment under the tag "order_info_fragment". Sync results are forwarded to that
 * fragment when it implements ActivityContract, and the activity finishes once AppState no longer
 * has an order to confirm.
 */
package com.priravik.driver.feature.confirmorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.feature.main.CurrentOrderFragment;
import com.priravik.driver.feature.notifications.NotificationCanceller;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ActivityUtils;
import com.priravik.driver.common.contracts.ActivityContract;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class ConfirmOrderActivity extends BaseActivity implements ActivityContract {

    public static final ConfirmOrderActivity.Companion companion = new ConfirmOrderActivity.Companion(null);
    private final Lazy notifications;

    /**
     * Looks the fragment up by the same tag that showCurrentOrderFragment uses, and returns null
     * if none is attached or it does not implement ActivityContract.
     */
    private final ActivityContract getOrderInfoFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("order_info_fragment");
        return (ActivityContract) (!(fragment instanceof ActivityContract) ? null : fragment);
    }

    private final void showCurrentOrderFragment() {
        CurrentOrderFragment fragment = CurrentOrderFragment.Companion.newInstance(true);
        ActivityUtils.replaceFragment(this, R.id.fl_confirm_order_container, fragment, false, "order_info_fragment");
    }

    @Override
    public void onSyncFinished(CheckArgs args) {
        // The fragment receives the sync result before the activity decides whether to finish.
        ActivityContract fragment = getOrderInfoFragment();
        if (fragment != null) {
            fragment.onSyncFinished(args);
        }
        if (!AppState.hasOrderToConfirm) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.prepareWindow(this);
        getNotifications().cancelAll();
        initLayoutWithOptions(R.layout.activity_confirm_order, false, true);
    }

    public static final class Companion {
        /**
         * Builds an intent for this activity with no extras.
         */
        public final Intent createIntent(Context context) {
            return ActivityLauncher.createIntent(context, ConfirmOrderActivity.class, new Pair[0]);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    public void onOrderUpdated() {
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only when there is no saved state.
        if (bundle == null) {
            showCurrentOrderFragment();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * As an inner class it can pass the enclosing activity to the canceller.
     */
    final class NotificationCancellerFactory extends Lambda<NotificationCanceller> implements Function0<NotificationCanceller> {
        NotificationCancellerFactory() {
            super(0);
        }

        @Override
        public final NotificationCanceller invoke() {
            return new NotificationCanceller(ConfirmOrderActivity.this);
        }
    }

    private final NotificationCanceller getNotifications() {
        return (NotificationCanceller) notifications.getValue();
    }

    public ConfirmOrderActivity() {
        // The canceller is created on first use, which is the cancelAll call in onCreate.
        this.notifications = LazyKt.lazy(new NotificationCancellerFactory());
    }
}
