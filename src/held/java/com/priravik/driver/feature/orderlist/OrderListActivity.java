/*
 * Shows the orders of one zone, received as a ZoneGroup.ZoneInfo parcel under extra_zone_info. The
 * zone is kept in an OrderListViewModel held in this activity's ViewModelStore; OrderListFragment
 * resolves the ViewModel from the same store, so both work on one instance. Each newly delivered
 * zone is logged to analytics and also saved for later restore. ViewModel LiveData drives error
 * display, opening an order for result with code 223, new-order sounds and toasts. An order
 * request reported back becomes a snackbar whose Cancel action withdraws that request.
 */
package com.priravik.driver.feature.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.SoundEvent;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.domain.model.OrderShortInformation;
import com.priravik.driver.feature.order.OrderActivity;
import com.priravik.driver.feature.pushmessages.MessageIgnoreController;
import com.priravik.driver.feature.pushmessages.PushMessageType;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.presentation.snackbar.SnackbarAction;
import com.priravik.driver.responses.ZoneGroup;
import com.priravik.driver.service.EventServiceManager;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.analytics.restore.AnalyticsCacheEntry;
import com.priravik.driver.util.analytics.restore.RestoreAnalyticsUtil;

import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class OrderListActivity extends BaseActivity {
    public static final OrderListActivity.Companion companion = new OrderListActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Created on the first getValue call. The constructor wires it to this activity's
     * ViewModelStore and to OrderListViewModelFactory.
     */
    private final Lazy viewModelLazy;

    private final OrderListViewModel getViewModel() {
        return (OrderListViewModel) this.viewModelLazy.getValue();
    }

    public static final void start(Context context, ZoneGroup.ZoneInfo item) {
        companion.launch(context, item);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity with MessageIgnoreController for the OrderList push type on
        // every start, before the ViewModel is told the screen started.
        MessageIgnoreController.bindToActivity(this, PushMessageType.OrderList.INSTANCE);
        getViewModel().onScreenStart();
    }

    /**
     * Logs one analytics event for the zone and stores the same name and params in the
     * pending-event map under "OrderListActivity", which replaces any earlier entry. Ids that
     * start with "-" log pTypeOrderID and all others log pZoneID. For example, id "-3" with no
     * stats gives pTypeOrderID with id="-3", qy="0" and no qd.
     */
    private final void saveAnalyticsState(ZoneGroup.ZoneInfo item) {
        String eventName;
        AnalyticsParams params = AnalyticsParams.of("id", item.getItem().id);
        String orderCount = item.getStats() != null ? String.valueOf(item.getStats().quantity) : null;
        // qy is always sent, with "0" as the value when stats are missing. qd is only added when
        // an amount string exists.
        if (orderCount == null || StringsKt.isBlank(orderCount)) {
            orderCount = "0";
        }
        params.put("qy", orderCount);
        String details = item.getStats() != null ? String.valueOf(item.getStats().amount) : null;
        if (!(details == null || StringsKt.isBlank(details))) {
            params.put("qd", details);
        }
        String key = item.getItem().id;
        if (key.startsWith("-")) {
            eventName = "pTypeOrderID";
        } else {
            eventName = "pZoneID";
        }
        Analytics.getInstance().logEvent(eventName, params);
        Map<String, AnalyticsCacheEntry> cacheMap = RestoreAnalyticsUtil.INSTANCE.getPendingEvents();
        cacheMap.put(OrderListActivity.class.getSimpleName(), new AnalyticsCacheEntry(eventName, params));
    }

    /**
     * A null or blank message falls back to R.string.RequestWasSent.
     */
    private final void showRequestSentMessage(long orderId, String message) {
        if (message == null || StringsKt.isBlank(message)) {
            message = getString(R.string.RequestWasSent);
        }
        String cancelText = getString(R.string.Cancel);
        // Cancel asks the ViewModel to cancel the request and also removes the id from
        // AppState.requestedOrders, so the shared set matches the cancellation.
        Function0<Unit> cancelAction = () -> {
            getViewModel().cancelOrderRequest(orderId);
            AppState.requestedOrders.remove(Long.valueOf(orderId));
            return Unit.INSTANCE;
        };
        showSnackbar(message, 0, new SnackbarAction(cancelText, cancelAction), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 223 is the request code used when an order is opened from this list
        if (requestCode == 223 && resultCode == -1 && data != null) {
            // -1 is Activity.RESULT_OK. An OK result with data but without requested_order_id is
            // consumed with no message. The 0 default of getLongExtra never applies because
            // hasExtra is checked first.
            if (data.hasExtra("requested_order_id")) {
                showRequestSentMessage(data.getLongExtra("requested_order_id", 0), data.getStringExtra("requested_order_message"));
            }
        } else {
            // Other request codes, results that are not OK, and results without data all go to the
            // base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.activity_order_list, false);
        // A zone already held by the ViewModel, for example after rotation since the ViewModel
        // outlives the activity instance, wins over the intent. This way the same launch is not
        // logged to analytics twice.
        ZoneGroup.ZoneInfo zoneInfo = (ZoneGroup.ZoneInfo) getViewModel().getZoneInfo().getValue();
        if (zoneInfo == null) {
            zoneInfo = (ZoneGroup.ZoneInfo) getIntent().getParcelableExtra("extra_zone_info");
            if (zoneInfo != null) {
                saveAnalyticsState(zoneInfo);
                getViewModel().setZoneInfo(zoneInfo);
            }
        }
        // Errors are observed only when a zone is known. Only Exception values are shown; other
        // Throwables such as Error are dropped.
        if (zoneInfo != null) {
            getViewModel().getError().observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    Throwable throwable = (Throwable) o;
                    Exception exception = throwable instanceof Exception ? (Exception) throwable : null;
                    if (exception != null) {
                        OrderListActivity.this.showError(exception);
                    }
                }
            });
            return;
        }
        // With no zone in either the ViewModel or the intent the screen cannot work, so it closes
        // after a toast.
        ToastUtils.show(this, R.string.InvalidZoneTryAgain, false);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // REORDER_TO_FRONT reuses this instance, so a launch for another zone arrives here.
        setIntent(intent);
        // Unlike onCreate, a zone in the new intent always replaces the ViewModel's current zone
        // and is logged again. An intent without the extra leaves the current zone in place.
        ZoneGroup.ZoneInfo zoneInfo = (ZoneGroup.ZoneInfo) intent.getParcelableExtra("extra_zone_info");
        if (zoneInfo != null) {
            saveAnalyticsState(zoneInfo);
            getViewModel().setZoneInfo(zoneInfo);
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // These three observers are only registered when the inherited isDrawerEnabled flag is
        // set. They use the activity as lifecycle owner, so they stop when it is destroyed.
        if (isDrawerEnabled) {
            getViewModel().getOpenOrder().observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    OrderShortInformation information = (OrderShortInformation) o;
                    ZoneGroup.ZoneInfo zoneInfo = (ZoneGroup.ZoneInfo) getViewModel().getZoneInfo().getValue();
                    ZoneGroup.ZoneItem item;
                    String key;
                    // If the zone, its item or its id is missing, OrderActivity receives an empty
                    // zone key.
                    if (zoneInfo == null || (item = zoneInfo.getItem()) == null || (key = item.id) == null) {
                        key = "";
                    }
                    boolean previewMode = getViewModel().isPreviewMode();
                    // Request code 223 routes the result back to onActivityResult, where a
                    // requested order id triggers the snackbar.
                    OrderActivity.Companion.startFromList(OrderListActivity.this, information.getId(), key, information.getOrderHash(), 223, previewMode);
                }
            });
            getViewModel().getNewOrderEvent().observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    // Plays the new-order sound through the event service; the emitted value
                    // itself is ignored.
                    EventServiceManager.getInstance(OrderListActivity.this).sendEvent(SoundEvent.EVENT_ORDER_NEW, false);
                }
            });
            getViewModel().getMessage().observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    String text = (String) o;
                    ToastUtils.show(OrderListActivity.this, text, false);
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Because of REORDER_TO_FRONT, an existing instance is brought forward and gets the zone
         * through onNewIntent instead of a second copy being created.
         */
        public final void launch(Context context, ZoneGroup.ZoneInfo item) {
            // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            Intent intent = new Intent(context, OrderListActivity.class).putExtra("extra_zone_info", item).addFlags(131072);
            context.startActivity(intent);
        }
    }

    public OrderListActivity() {
        Function0 factoryProducer = FactoryHolder.instance;
        if (factoryProducer == null) {
            factoryProducer = new DefaultViewModelFactoryProvider(this);
        }
        // Building ViewModelLazy in the constructor is possible because it creates nothing yet.
        // The store is only read on the first getViewModel call, when the activity can supply it.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderListViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
    }
}
