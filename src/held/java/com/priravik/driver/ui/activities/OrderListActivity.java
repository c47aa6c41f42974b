/*
 * Shows the orders of one zone in a list or grid and refreshes them on a timer while the screen is
 * started. Each timer tick either reuses orders cached in AppCache for this zone, on the first
 * tick only, or asks the presenter to load them. The adapter reports new and removed orders back
 * through AdapterEventHandler, which keeps the ids in the static AppCache sets. Those ids drive
 * the new-orders button and a delayed removal that runs on the shared handler. onCreate must
 * succeed before onPostCreate builds the toolbar and search, and onStart and onStop start and stop
 * the timer.
 */
package com.priravik.driver.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.app.AppCache;
import com.priravik.driver.app.DriverSettings;
import com.priravik.driver.app.ErrorInfo;
import com.priravik.driver.app.EventType;
import com.priravik.driver.common.PeriodicTask;
import com.priravik.driver.common.TimerUtils;
import com.priravik.driver.common.logging.screens.ScreenEvent;
import com.priravik.driver.common.logging.screens.store.ScreenEventStore;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.core.orders.OrdersPresenter;
import com.priravik.driver.core.orders.OrdersView;
import com.priravik.driver.di.Injector;
import com.priravik.driver.domain.model.OrderInfoListResponse;
import com.priravik.driver.domain.model.StatusResponse;
import com.priravik.driver.feature.order.OrderActivity;
import com.priravik.driver.feature.pushmessages.MessageIgnoreController;
import com.priravik.driver.feature.pushmessages.rules.OrderListIgnoreRule;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.presentation.adapters.OrderInfoListAdapter;
import com.priravik.driver.presentation.callbacks.OrderListCallbacks;
import com.priravik.driver.presentation.helpers.ToastHelper;
import com.priravik.driver.responses.zones.Zone;
import com.priravik.driver.responses.zones.ZoneHelper;
import com.priravik.driver.responses.zones.ZoneInfo;
import com.priravik.driver.service.OrderService;
import com.priravik.driver.util.ListUtils;
import com.priravik.driver.util.SearchViewUtils;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.widgets.snackbar.SnackbarAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.priravik.tools.ViewHelper;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public class OrderListActivity extends BaseActivity implements OrderListCallbacks, OrdersView {
    /**
     * The presenter is built by Injector with this activity as its only parameter, and the
     * activity implements OrdersView, whose showOrders, showLoadError and progress methods are
     * defined further down.
     */
    private final OrdersPresenter presenter = Injector.get(OrdersPresenter.class, "", null, new Function0<ParametersHolder>() {
        @Override
        public ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(OrderListActivity.this);
        }
    });
    private MenuItem searchMenuItem;
    private SearchView searchView;
    private OrderInfoListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Button newOrdersButton;
    /**
     * Created during construction with no looper argument, so it posts to the thread that builds
     * the activity; DelayedOrderRemover runnables run on it, and clearNewOrders drops everything
     * queued on it.
     */
    private Handler handler = new Handler();
    private Zone zone;
    private ZoneInfo zoneInfo;
    /**
     * Set in onCreate when the zone id is listed in AppCache.cachedZoneIds, and read only by
     * getCachedOrders.
     */
    private boolean useCachedOrders;
    private OrderService orderService;
    /**
     * The task that is currently allowed to run; a tick whose task is no longer this value cancels
     * itself, so a replaced or stopped task ends at its next tick.
     */
    private TimerTask timerTask;
    /**
     * Cleared after the first timer tick, so the zone cache is considered at most once per
     * activity instance and every later tick loads through the presenter.
     */
    private boolean firstLoad = true;
    /**
     * Blocks a second tap from opening another OrderActivity until onResume resets it.
     */
    public AtomicBoolean openingOrder = new AtomicBoolean(false);
    /**
     * Kept in the saved instance state so the analytics screen event is logged once and not again
     * when the activity is recreated.
     */
    private boolean needSendScreenEvent = true;

    private class OrderClickHandler implements OrderInfoListAdapter.OrderClickListener {
        private OrderClickHandler() {
        }

        @Override
        public void onOrderClick(OrderInfoListResponse order) {
            // The flag is checked and then set in two separate steps; every tap after the first is
            // ignored until onResume clears the flag.
            if (OrderListActivity.this.openingOrder.get()) {
                return;
            }
            OrderListActivity.this.openingOrder.set(true);
            // Request code 2 is the one onActivityResult checks for; the zone id, the order hash
            // and whether search is active go along with the order id.
            OrderActivity.start(OrderListActivity.this, order.getId(), OrderListActivity.this.zone.id, order.getOrderHash(), 2, OrderListActivity.this.adapter.isSearching());
        }
    }

    /**
     * Keeps the static AppCache.newOrderIds and pendingRemovals in step with what the adapter
     * reports, and refreshes the new-orders button after each change.
     */
    private class AdapterEventHandler implements OrderInfoListAdapter.OrderEventListener {
        // Earliest time at which the new order event may be signalled again
        private final AtomicLong nextEventTime;

        private AdapterEventHandler() {
            this.nextEventTime = new AtomicLong();
        }

        /**
         * True only when the order is marked new and has no removal queued yet, which keeps
         * scheduleRemoval from posting a second remover for the same id.
         */
        private boolean isPending(OrderInfoListResponse order) {
            return AppCache.newOrderIds.contains(order.getId()) && !AppCache.pendingRemovals.containsKey(order.getId());
        }

        @Override
        public void onNewOrder(OrderInfoListResponse order) {
            // Limits the new-order event to one per two seconds: an event at 10000 ms sets the
            // next allowed time to 12000, so a new order at 11000 is still added to the set but
            // raises no event.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (this.nextEventTime.get() < elapsedRealtime) {
                this.nextEventTime.set(elapsedRealtime + TimeUnit.SECONDS.toMillis(2L));
                OrderListActivity.this.orderService.onEvent(EventType.EVENT_ORDER_NEW, false);
            }
            // A null order can still raise the event, but it adds no id and leaves the button as
            // it is.
            if (order != null) {
                AppCache.newOrderIds.add(order.getId());
                OrderListActivity.this.updateNewOrdersButton();
            }
        }

        @Override
        public void scheduleRemoval(OrderInfoListResponse order) {
            if (order != null && isPending(order)) {
                DelayedOrderRemover delayedOrderRemover = new DelayedOrderRemover(order.getId());
                // The remover is stored under the order id before it is posted, so onOrderRemoved
                // and clearNewOrders can find and cancel it before its 1500 ms delay ends.
                AppCache.pendingRemovals.put(order.getId(), delayedOrderRemover);
                OrderListActivity.this.handler.postDelayed(delayedOrderRemover, 1500L);
            }
        }

        @Override
        public void onOrderRemoved(OrderInfoListResponse order) {
            if (order != null) {
                AppCache.orderHashes.remove(order.getOrderHash());
                AppCache.newOrderIds.remove(order.getId());
                // The boxed Long key matches the key used by put in scheduleRemoval; the runnable
                // that comes back is then taken off the handler queue.
                Runnable remove = AppCache.pendingRemovals.remove(Long.valueOf(order.getId()));
                OrderListActivity.this.handler.removeCallbacks(remove);
                OrderListActivity.this.updateNewOrdersButton();
            }
        }
    }

    /**
     * Leaves 80 dp below the last row while the new-orders button is shown;
     * removeListBottomPadding sets it back to 0 when the button is hidden.
     */
    private void addListBottomPadding() {
        int i = ViewUtils.dpToPx(this, 80);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setPadding(0, 0, 0, i);
    }

    /**
     * Sends CancelOrderRequest with the order id; when the call succeeds, the id leaves
     * AppCache.requestedOrderIds and the adapter is redrawn.
     */
    private void cancelOrder(final long orderId) {
        execute(new ApiRequest<StatusResponse>("CancelOrderRequest") {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orderId", String.valueOf(orderId));
                return map;
            }

            @Override
            public void onResponse(StatusResponse response, ErrorInfo errorInfo) {
                // The response is ignored if the activity is already destroyed or the request
                // failed, so no view is touched after teardown.
                if (!OrderListActivity.this.destroyed && errorInfo.success) {
                    AppCache.requestedOrderIds.remove(Long.valueOf(orderId));
                    if (OrderListActivity.this.adapter != null) {
                        OrderListActivity.this.adapter.notifyDataSetChanged();
                    }
                    // The server message is shown only when it is present and non-empty; a null
                    // response skips the toast.
                    String message = response != null ? response.getMessage() : null;
                    if (!TextUtils.isEmpty(message)) {
                        BaseActivity activity = OrderListActivity.this;
                        activity.getContext();
                        ToastHelper.showMessage(activity, message, false);
                    }
                }
            }
        });
    }

    /**
     * Every queued callback on the handler is dropped along with the pending-removal map. New
     * order ids are cleared only when z is true, which happens when search opens or when the
     * activity is finishing, so a recreated screen keeps its new-order marks.
     */
    private void clearNewOrders(boolean z) {
        this.handler.removeCallbacksAndMessages(null);
        AppCache.pendingRemovals.clear();
        if (z) {
            AppCache.newOrderIds.clear();
        }
    }

    private void onSearchCollapsed() {
        updateToolbarActions();
        this.adapter.setSearching(false);
    }

    /**
     * Search hides the auto action and drops every new-order mark and the button;
     * onSearchCollapsed puts the toolbar actions back through updateToolbarActions.
     */
    private void onSearchExpanded() {
        this.toolbar.setMenuItemVisible(R.id.action_auto, false);
        this.adapter.setSearching(true);
        clearNewOrders(true);
        hideNewOrdersButton();
    }

    /**
     * Returns this zone's cached orders only on the first load of a cached zone whose entry has a
     * timestamp still inside the update interval. It returns null in every other case, and the
     * caller then loads through the presenter.
     */
    private List<OrderInfoListResponse> getCachedOrders() {
        Pair<Long, List<OrderInfoListResponse>> pair;
        List<OrderInfoListResponse> list;
        if (!this.useCachedOrders || !this.firstLoad || (pair = AppCache.zoneOrders.get(this.zone.id)) == null) {
            return null;
        }
        Object obj = pair.first;
        if (obj == null || !isCacheValid(((Long) obj).longValue(), pair.second) || (list = pair.second) == null) {
            return null;
        }
        return list;
    }

    /**
     * More than one column is used only when the resource flag is true and either grid setting is
     * on; for example, flag true, gridAllowed false and gridPreferred true give the column count
     * from resources, and otherwise the result is 1.
     */
    private int getSpanCount() {
        Resources resources = getResources();
        boolean z = resources.getBoolean(R.bool.zones_orders_grid);
        int integer = resources.getInteger(R.integer.lists_grid_view_columns);
        if ((!DriverSettings.gridAllowed && !DriverSettings.gridPreferred) || !z) {
            return 1;
        }
        return integer;
    }

    private TimerTask createUpdateTask(long j) {
        return new PeriodicTask(j) {
            @Override
            public void onTick() {
                // stopUpdates or a later startUpdates replaces timerTask, so an older task cancels
                // itself and purges the timer queue instead of loading.
                if (OrderListActivity.this.timerTask != this) {
                    cancel();
                    TimerUtils.purge();
                    return;
                }
                // The tick runs on the timer's thread, so the cached list is handed to the adapter
                // through runOnUiThread, while loadOrders is called on the presenter directly.
                final List<OrderInfoListResponse> cachedOrders = OrderListActivity.this.getCachedOrders();
                if (cachedOrders == null) {
                    OrderListActivity.this.presenter.loadOrders(OrderListActivity.this.zone.id, OrderListActivity.this.adapter.isSearching());
                } else {
                    OrderListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderListActivity.this.adapter.setOrders(cachedOrders);
                        }
                    });
                }
                // Cleared after the first tick whichever path it took, so the cache cannot be used
                // on later ticks.
                OrderListActivity.this.firstLoad = false;
            }
        };
    }

    /**
     * Animates only when the button's visibility differs from the target value, so repeated calls
     * don't replay the animation; the list padding is removed together with the button.
     */
    private void hideNewOrdersButton() {
        if (this.newOrdersButton.getVisibility() != 8) {
            int integer = getResources().getInteger(17694720);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
            loadAnimation.setDuration(integer);
            this.newOrdersButton.startAnimation(loadAnimation);
            ViewHelper.setVisibility(this.newOrdersButton, 8);
            removeListBottomPadding();
        }
    }

    private void showNewOrdersButton() {
        if (this.newOrdersButton.getVisibility() != 0) {
            int integer = getResources().getInteger(17694720);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            loadAnimation.setDuration(integer);
            this.newOrdersButton.startAnimation(loadAnimation);
            ViewHelper.setVisibility(this.newOrdersButton, 0);
            addListBottomPadding();
        }
    }

    private void removeListBottomPadding() {
        this.recyclerView.setPadding(0, 0, 0, 0);
    }

    /**
     * The label carries the count of new ids: with 3 ids the button shows the formatted text for 3
     * and slides in, and with 0 ids it is hidden.
     */
    private void updateNewOrdersButton() {
        int size = AppCache.newOrderIds.size();
        if (size > 0) {
            this.newOrdersButton.setText(getString(R.string.newOrdersFmt, new Object[]{Integer.valueOf(size)}));
            showNewOrdersButton();
            return;
        }
        hideNewOrdersButton();
    }

    /**
     * A cache time j counts only when it is non-zero and the current elapsed time lies in [j, j +
     * interval). For j = 50000 and an interval of 10000 it is valid from 50000 to 59999 ms, and a
     * j later than now is rejected.
     */
    private boolean isCacheValid(long j, List<OrderInfoListResponse> list) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return list != null && j != 0 && elapsedRealtime >= j && elapsedRealtime < j + ((long) AppCache.getUpdateInterval());
    }

    private void setupToolbar() {
        if (this.toolbar != null) {
            Zone zone = this.zone;
            // Falls back to the generic Orders title when there is no zone or its name is empty.
            String string = (zone == null || TextUtils.isEmpty(zone.name)) ? getString(R.string.Orders) : this.zone.name;
            this.toolbar.setNavigationEnabled(true);
            this.toolbar.setTitle(string);
            this.toolbar.inflateMenu(R.menu.activity_order_list);
            this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Only the auto action is handled here; returning false lets other menu items
                    // be handled elsewhere.
                    if (menuItem.getItemId() != R.id.action_auto) {
                        return false;
                    }
                    OrderListActivity.this.onAutoActionClick();
                    return true;
                }
            });
            updateToolbarActions();
        }
    }

    private void setupNewOrdersButton() {
        this.newOrdersButton = (Button) findViewById(R.id.newOrdersButton);
        this.newOrdersButton.setOnClickListener(new View.OnClickListener() {
            // Index of the next new order to scroll to
            private AtomicInteger index = new AtomicInteger(0);

            @Override
            public void onClick(View view) {
                // A copy of the id set taken at click time, so later changes to
                // AppCache.newOrderIds don't alter the list being stepped through.
                ArrayList<Long> arrayList = new ArrayList<>(AppCache.newOrderIds);
                Analytics.getInstance().logEvent("bButtonNewOrders", AnalyticsParams.of("qo", arrayList.size()));
                if (!arrayList.isEmpty()) {
                    if (this.index.get() >= arrayList.size()) {
                        this.index.set(0);
                    }
                    try {
                        // The index moves forward even when the id is no longer in the adapter
                        // (position -1), so the next click tries the next id; with ids [5, 9] the
                        // clicks go 5, 9, 5.
                        int position = OrderListActivity.this.adapter.getPosition(arrayList.get(this.index.get()).longValue());
                        if (position != -1) {
                            OrderListActivity.this.layoutManager.scrollToPositionWithOffset(position, 0);
                        }
                        this.index.incrementAndGet();
                    } catch (IndexOutOfBoundsException unused) {
                    }
                }
            }
        });
        updateNewOrdersButton();
    }

    private void setupSearch() {
        ZoneInfo zoneInfo = this.zoneInfo;
        // Without search support the menu item is hidden and searchMenuItem and searchView stay
        // null, which onBackPressed and onSaveInstanceState check for.
        if (zoneInfo == null || !zoneInfo.hasSearch()) {
            this.toolbar.setMenuItemVisible(R.id.action_search, false);
            return;
        }
        MenuItem menuItem = this.toolbar.findMenuItem(R.id.action_search);
        this.searchMenuItem = menuItem;
        SearchView searchView = (SearchView) menuItem.getActionView();
        this.searchView = searchView;
        // Removes the width limit so the expanded search field can take the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setQueryHint(getString(R.string.action_search_title));
        SearchViewUtils.applyStyle(this.searchView);
        // Both callbacks return true, so the menu item is allowed to expand and collapse.
        this.searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                OrderListActivity.this.onSearchCollapsed();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                OrderListActivity.this.onSearchExpanded();
                return true;
            }
        });
        this.searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean b(String str) {
                return false;
            }

            @Override
            public boolean a(String str) {
                OrderListActivity.this.recyclerView.o1(0);
                OrderListActivity.this.adapter.filter(str);
                return true;
            }
        });
    }

    private void setupList() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rvOrders);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getSpanCount()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Layout errors are logged instead of crashing the screen
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.layoutManager = gridLayoutManager;
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new OrderInfoListAdapter(new OrderClickHandler(), new AdapterEventHandler());
        // The adapter is put in its my-orders mode when the extra_code_zone extra names the
        // my-orders zone, as ZoneHelper.isMyOrders decides.
        if (ZoneHelper.isMyOrders(getExtraValue("extra_code_zone"))) {
            this.adapter.setMyOrders();
        }
        // Stable ids are turned on before the adapter is attached, because RecyclerView allows
        // setHasStableIds only while the adapter has no observers.
        this.adapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemViewCacheSize(6);
        // With no item animator, list changes are drawn without the default change animations.
        this.recyclerView.setItemAnimator(null);
    }

    /**
     * Runs after setupSearch, because it needs the search view and menu item; the query is set
     * without submitting, and expanding the item then runs onSearchExpanded.
     */
    private void restoreSearch(Bundle bundle) {
        if (bundle != null) {
            String string = bundle.getString("search_query");
            if (!TextUtils.isEmpty(string)) {
                this.searchView.c();
                this.searchView.setQuery(string, false);
                this.searchMenuItem.expandActionView();
            }
        }
    }

    /**
     * The ZoneInfo travels as a parcelable extra, which onCreate reads back on first creation.
     */
    public static void start(Activity activity, ZoneInfo zoneInfo) {
        activity.startActivity(new Intent(activity, OrderListActivity.class).putExtra("extra_zone_info", zoneInfo).addFlags(131072));
    }

    private void startUpdates() {
        // The interval is read once per start, so a changed value takes effect at the next
        // onStart.
        long interval = AppCache.getUpdateInterval();
        TimerTask task = createUpdateTask(interval);
        this.timerTask = task;
        // The first tick comes 100 ms after the start, and later ticks follow every interval.
        TimerUtils.schedule(task, 100L, interval);
    }

    private void stopUpdates() {
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            // Clearing the field also makes a tick that is already running see itself as stale.
            this.timerTask = null;
            TimerUtils.purge();
        }
    }

    private void showOrderRequested(final long orderId, String str) {
        // Uses the default request-sent text when the message is empty; the Cancel action passes
        // the same order id to cancelOrder.
        showSnackbar(TextUtils.isEmpty(str) ? getString(R.string.RequestWasSent) : str, 0, new SnackbarAction(getString(R.string.Cancel), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                OrderListActivity.this.cancelOrder(orderId);
                return null;
            }
        }), null);
    }

    /**
     * Posted by scheduleRemoval with a 1500 ms delay. It removes the id from the new-order set and
     * from the pending map, updates the adapter only if the order still has a position there (not
     * -1), and then refreshes the button.
     */
    private class DelayedOrderRemover implements Runnable {
        private final long orderId;

        private DelayedOrderRemover(long j) {
            this.orderId = j;
        }

        @Override
        public void run() {
            AppCache.newOrderIds.remove(this.orderId);
            AppCache.pendingRemovals.remove(Long.valueOf(this.orderId));
            OrderListActivity.this.handler.removeCallbacks(this);
            int position = OrderListActivity.this.adapter.getPosition(this.orderId);
            if (position != -1) {
                OrderListActivity.this.adapter.n(position);
            }
            OrderListActivity.this.updateNewOrdersButton();
        }
    }

    @Override
    public void showOrders(List<OrderInfoListResponse> list) {
        this.adapter.setOrders(list);
        // Hides the adapter's progress indicator once a list has arrived.
        this.adapter.setProgressVisible(false);
    }

    @Override
    public void showLoadError(ErrorInfo errorInfo) {
        // Toolbar actions are refreshed only outside search, since onSearchExpanded hid the auto
        // action and a refresh would show it again.
        if (!this.adapter.isSearching()) {
            updateToolbarActions();
        }
    }

    @Override
    public void showProgress() {
        setLoading(true);
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only on request code 2, the code OrderClickHandler passes, with result code -1 and
        // a requested_order_id extra; the id falls back to 0 if the extra can't be read as a long.
        if (i == 2 && i2 == -1 && intent != null && intent.hasExtra("requested_order_id")) {
            showOrderRequested(intent.getLongExtra("requested_order_id", 0), intent.getStringExtra("requested_order_message"));
        }
    }

    @Override
    public void onBackPressed() {
        // While search is open, Back collapses the search first instead of leaving the screen.
        if (this.searchMenuItem == null || !this.adapter.isSearching()) {
            super.onBackPressed();
        } else {
            this.searchMenuItem.collapseActionView();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // On first creation the zone comes from the intent, and after recreation it comes from the
        // saved bundle together with the analytics flag.
        if (bundle == null) {
            this.zoneInfo = (ZoneInfo) intent.getParcelableExtra("extra_zone_info");
        } else {
            this.zoneInfo = (ZoneInfo) bundle.getParcelable("extra_zone_info");
            this.needSendScreenEvent = bundle.getBoolean("NEED_SEND_ASSIGN_FILTER_OK", true);
        }
        ZoneInfo zoneInfo = this.zoneInfo;
        if (zoneInfo != null) {
            this.zone = zoneInfo.getZone();
        }
        Zone zone = this.zone;
        boolean z = false;
        // Without a zone or a zone id the screen shows a toast and finishes before any view is set
        // up.
        if (zone == null || TextUtils.isEmpty(zone.id)) {
            ToastHelper.showMessageRes(this, R.string.InvalidZoneTryAgain, false);
            finish();
            return;
        }
        AnalyticsParams params = AnalyticsParams.of("id", this.zone.id);
        String stringExtra = intent.getStringExtra("item");
        String stringExtra2 = intent.getStringExtra("id");
        params.put("qy", TextUtils.isEmpty(stringExtra) ? "0" : stringExtra);
        if (!TextUtils.isEmpty(stringExtra2)) {
            params.put("qd", stringExtra2);
        }
        // Zone ids that start with "-" are logged under a separate event name.
        String str = this.zone.id.startsWith("-") ? "pTypeOrderID" : "pZoneID";
        if (this.needSendScreenEvent) {
            this.needSendScreenEvent = false;
            Analytics.getInstance().logEvent(str, params);
        }
        // The screen event is stored on every creation, while the analytics event above is sent
        // only while needSendScreenEvent is still true.
        ScreenEventStore.getEvents().put(OrderListActivity.class.getSimpleName(), new ScreenEvent(str, params));
        if (TextUtils.isEmpty(this.zone.name)) {
            this.zone.name = getString(R.string.na);
        }
        if (ListUtils.indexOf(AppCache.cachedZoneIds, this.zone.id) >= 0) {
            z = true;
        }
        this.useCachedOrders = z;
        // The list and the new-orders button are built only when setupContent reports success.
        if (setupContent(R.layout.orders_list_activity)) {
            this.orderService = OrderService.getInstance(getApplicationContext());
            setupList();
            setupNewOrdersButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending removals are always dropped, but new-order ids are kept unless the activity is
        // finishing.
        clearNewOrders(isFinishing());
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The toolbar must come first, because it inflates the menu that setupSearch looks up, and
        // restoreSearch then uses the search view that setupSearch creates.
        if (this.initialized) {
            setupToolbar();
            setupSearch();
            restoreSearch(bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.initialized) {
            // Clears the double-tap guard so orders can be opened again after coming back from
            // OrderActivity, and makes the adapter redraw its rows.
            this.openingOrder.set(false);
            this.adapter.resetState();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("extra_zone_info", this.zoneInfo);
        bundle.putBoolean("NEED_SEND_ASSIGN_FILTER_OK", this.needSendScreenEvent);
        SearchView searchView = this.searchView;
        if (searchView != null) {
            // The search text is saved only when search is available, and restoreSearch reads it
            // back after recreation.
            bundle.putString("search_query", searchView.getQuery().toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.initialized) {
            // Updates run only while the activity is started, and onStop cancels them.
            startUpdates();
        }
        // Registers the order-list ignore rule with MessageIgnoreController on each start.
        MessageIgnoreController.register(this, OrderListIgnoreRule.INSTANCE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.initialized) {
            stopUpdates();
        }
    }

    @Override
    public void onException(Exception exc) {
    }
}
