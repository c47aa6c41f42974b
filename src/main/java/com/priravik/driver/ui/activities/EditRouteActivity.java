/*
 * Lets the user edit the waypoints of the current order and send the new route to the server. The
 * waypoints sit in an AddressesAdapter with touch handling. If the cached "EDIT_ROUTE" list is
 * empty, the route is fetched with GetOrderHardway, and the adapter's hardway string at that
 * moment becomes oldHardway, the baseline used to spot unsaved changes on back. Added or replaced
 * waypoints come back from the address search through onActivityResult. Saving sends
 * ReplaceHardwayEx; on success it clears the cache entry, opens the completion screen when the
 * launch flag allows it, and finishes. An ended session, a back with no changes, a declined save
 * and a successful save each set "EDIT_ROUTE" to null.
 */
package com.priravik.driver.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.util.ViewUtils;
import lib.common.core.memory.cache.CacheEntry;
import lib.common.core.memory.cache.CacheManager;
import com.priravik.driver.feature.address.AddressSearchActivity;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.core.network.api.requests.base.ActivityRequest;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.presentation.adapters.AddressesAdapter;
import com.priravik.driver.common.contracts.ActivityContract;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.tools.touch.ItemTouchCallback;
import com.priravik.driver.responses.UpdateExResponse;
import com.priravik.driver.responses.WaypointResponse;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public class EditRouteActivity extends BaseActivity implements ActivityContract {
    private TextView descriptionView;
    private RecyclerView addressesList;
    private AddressesAdapter addressesAdapter;
    private Button saveRouteButton;
    private LinearLayout addAddressContainer;

    /**
     * The route string as it was loaded from the server. It is null until that fetch succeeds or
     * saved state supplies it, and onBackPressed compares against it.
     */
    private String oldHardway;
    /**
     * Decides whether a successful save then opens CompleteOrderActivity.
     */
    private boolean canCompleteOrder;
    /**
     * True until onResume sends the opening analytics event. It is saved, so recreating the
     * activity does not send the event again.
     */
    private boolean needSendOpenActivityEvent = true;

    @Override
    public void onSyncFinished(CheckArgs args) {
        // When a sync finds the session is no longer active, the cached route is dropped and the
        // screen closes.
        if (!AppState.isSessionActive) {
            CacheManager.getInstance().put("EDIT_ROUTE", null);
            this.finish();
        }
    }

    public static void launch(Context context) {
        // Same task, completion not allowed.
        launchWithCompleteFlag(context, false, false);
    }

    public static void launchNewTask(Context context, boolean islastorder) {
        // Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
        // islastorder becomes the CAN_COMPLETE_ORDER extra.
        launchWithCompleteFlag(context, true, islastorder);
    }

    public static void launchWithCompleteFlag(Context context, boolean launchNewTask, boolean canCompleteOrder) {
        Intent intent = new Intent(context, EditRouteActivity.class)
                .putExtra("CAN_COMPLETE_ORDER", canCompleteOrder);
        if (launchNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 250 is used. A missing extra_position defaults to
        // -1, so that waypoint is added rather than replacing one.
        if (requestCode == 250 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("extra_position", -1);
            WaypointResponse waypoint = data.getParcelableExtra("extra_waypoint");

            applyMark(waypoint, position);
        }
    }

    @Override
    public void onBackPressed() {
        if (addressesAdapter == null)
            return;

        // No baseline while the adapter holds a route counts as a change, so the save prompt
        // appears.
        if (oldHardway == null && addressesAdapter.getHardway() != null) {
            showRouteChangedDialog();
            return;
        }

        // If oldHardway is "A" and the adapter also gives "A", the cache is cleared and back
        // proceeds. If both are null, back proceeds as well.
        if (oldHardway != null && !oldHardway.equals(addressesAdapter.getHardway())) {
            showRouteChangedDialog();
        } else {
            CacheManager.getInstance().put("EDIT_ROUTE", null);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.edit_route_activity_layout);
        // isInitialized is checked after the layout call. When it is false, the activity finishes
        // before any view setup.
        if (!isInitialized) {
            finish();
            return;
        }

        // Restore runs first, and checkRouteEmpty comes last because it uses descriptionView,
        // which setupAddressesList assigns.
        restoreState(savedInstanceState);
        setupAddressesList();
        setupSaveButton();
        setupAddAddressButton();

        checkRouteEmpty();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!isInitialized) {
            return;
        }

        if (toolbar != null) {
            toolbar.setTitle(R.string.EditRouteActivityTitle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning to the screen after the session ended closes it.
        if (!AppState.isSessionActive) {
            CacheManager.getInstance().put("EDIT_ROUTE", null);
            finish();
            return;
        }

        // Only the first resume after creation actually sends; see needSendOpenActivityEvent.
        sendMarksCountEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (addressesAdapter != null) {
            // oldHardway is saved only when the adapter exists. The two flags are always saved.
            outState.putString("old_hardway", oldHardway);
        }

        outState.putBoolean("CAN_COMPLETE_ORDER", canCompleteOrder);
        outState.putBoolean("NEED_SEND_OPEN_ACTIVITY_EVENT", needSendOpenActivityEvent);
    }

    // Position -1 means a new waypoint, otherwise the waypoint at that position is replaced.
    private void applyMark(WaypointResponse waypoint, int position) {
        if (position == -1) {
            Analytics.getInstance().sendEvent("sAddMark");
            this.addressesAdapter.addWaypoint(waypoint);
        } else {
            Analytics.getInstance().sendEvent("sMark");
            this.addressesAdapter.replaceWaypoint(position, waypoint);
        }
    }

    private void showRouteChangedDialog() {
        // Yes saves, and the screen closes only if the save succeeds. No drops the cached route
        // and leaves.
        Dialog.DialogBuilder dialogBuilder = new Dialog.DialogBuilder(this);
        dialogBuilder.setTitle(R.string.WarningExcl);
        dialogBuilder.setMessage(R.string.RouteChanged);
        dialogBuilder.setPositiveButton(R.string.Yes);
        dialogBuilder.setPositiveAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                saveRoute();
                return null;
            }
        });
        dialogBuilder.setNegativeButton(R.string.No);
        dialogBuilder.setNegativeAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CacheManager.getInstance().put("EDIT_ROUTE", null);
                // Calls BaseActivity's onBackPressed directly. Calling this class's override would
                // compare the routes again and reopen the dialog.
                EditRouteActivity.super.onBackPressed();
                return null;
            }
        });
        dialogBuilder.setEventName("wSaveEdit");
        dialogBuilder.setOkEventName("bSaveEditOk");
        dialogBuilder.setNoEventName("bSeveEditNo");
        dialogBuilder.show();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            oldHardway = savedInstanceState.getString("old_hardway");
            canCompleteOrder = savedInstanceState.getBoolean("CAN_COMPLETE_ORDER", false);
            // Restores the three values that onSaveInstanceState writes.
            needSendOpenActivityEvent = savedInstanceState.getBoolean("NEED_SEND_OPEN_ACTIVITY_EVENT", false);
        } else {
            // On a fresh start only the completion flag comes from the intent, and
            // needSendOpenActivityEvent keeps its initial true.
            canCompleteOrder = getIntent().getBooleanExtra("CAN_COMPLETE_ORDER", false);
        }
    }

    private void setupAddAddressButton() {
        this.addAddressContainer = findViewById(R.id.addAddressContainer);
        this.addAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().sendEvent("bAddMark");
                AddressSearchActivity.openFrom(EditRouteActivity.this);
            }
        });
        ViewUtils.setVisible(true, this.addAddressContainer.findViewById(R.id.addAddressContainerLabel));
    }

    private void setupAddressesList() {
        descriptionView = findViewById(R.id.descriptionView);
        ViewUtils.setVisible(true, descriptionView);

        addressesList = findViewById(R.id.addressesList);
        addressesList.setNestedScrollingEnabled(false);
        // A grid with span count 1, which is a single column.
        addressesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        addressesAdapter = new AddressesAdapter(this);
        addressesList.setAdapter(addressesAdapter);
        // Touch gestures on the items go through ItemTouchCallback, which wraps the adapter.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(addressesAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(addressesList);
    }

    private void setupSaveButton() {
        saveRouteButton = findViewById(R.id.saveRouteButton);
        saveRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached entry is used directly, without a null check, and a non-list value
                // gives a count of 0.
                CacheEntry entry = CacheManager.getInstance().get("EDIT_ROUTE");
                // Only waypoints with both coordinates are counted as marks
                int count = 0;
                if (entry.hasType(List.class)) {
                    List list = (List)entry.getValue();
                    // For example, [waypoint with both coordinates, null, waypoint missing
                    // longitude] gives count 1.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null) {
                            WaypointResponse waypoint = (WaypointResponse)list.get(i);
                            if (waypoint.latitude != null && waypoint.longitude != null) {
                                count++;
                            }
                        }
                    }
                }
                AnalyticsParams params = AnalyticsParams.of("marks", count);

                Analytics.getInstance().sendEvent("sSaveEdit", params);

                // The route is saved whatever the count was.
                saveRoute();
            }
        });
    }

    private void checkRouteEmpty() {
        CacheEntry entry = CacheManager.getInstance().get("EDIT_ROUTE");
        // A cached value that is not a List leaves both the fetch and the description untouched.
        if (entry.hasType(List.class)) {
            List list = (List)entry.getValue();
            if (list.isEmpty()) {
                // An empty cached list means the route is loaded from the server. A non-empty list
                // is shown as it is, and then oldHardway comes only from saved state.
                executeRequest(new GetOrderHardwayRequest(AppState.currentOrderId));
            } else {
                ViewUtils.setVisible(descriptionView, true);
            }
        }
    }

    private void saveRoute() {
        String hardway = addressesAdapter.getHardway();
        // A null or empty route shows a toast and sends nothing.
        if (TextUtils.isEmpty(hardway)) {
            ToastUtils.show(this, R.string.SpecifySourcePointAndDestination, false);
        } else {
            executeRequest(new ReplaceHardwayRequest(this, AppState.currentOrderId, hardway));
        }
    }

    // Sent once per screen opening with the number of addresses of the current order that have coordinates
    private void sendMarksCountEvent() {
        if (!needSendOpenActivityEvent) {
            return;
        }
        // The flag is cleared before counting, so the event goes out once even without order info,
        // with marks 0.
        needSendOpenActivityEvent = false;

        UpdateExResponse.OrderInfo orderInfo = null;

        CacheEntry currentOrderEntry = CacheManager.getInstance().get("CURRENT_ORDER");
        if (currentOrderEntry.hasType(UpdateExResponse.OrderInfo.class)) {
            orderInfo = (UpdateExResponse.OrderInfo)currentOrderEntry.getValue();
        }

        int count = 0;
        // Counts addresses that are non-null and have both coordinates. Any missing level leaves
        // the count at 0.
        if (orderInfo != null && orderInfo.details != null && orderInfo.details.addresses != null) {
            for (int i = 0; i < orderInfo.details.addresses.length; i++) {
                if (orderInfo.details.addresses[i] != null &&
                    orderInfo.details.addresses[i].getLatitude() != null &&
                    orderInfo.details.addresses[i].getLongitude() != null)
                {
                    count++;
                }
            }
        }

        AnalyticsParams params = AnalyticsParams.of("marks", count);
        Analytics.getInstance().sendEvent("pEdit", params);
    }

    /**
     * Fetches the waypoints of the given order, sent as parameter "id".
     */
    private class GetOrderHardwayRequest extends ApiRequest<WaypointResponse[]> {

        private String orderId;

        GetOrderHardwayRequest(String orderId) {
            super("GetOrderHardway");
            this.orderId = orderId;
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("id", orderId);
            return params;
        }

        @Override
        public boolean onStart() {
            // Shows loading before the base start logic runs.
            showLoading(true);
            return super.onStart();
        }

        @Override
        public void onResult(WaypointResponse[] name, CheckArgs args) {
            // Results that arrive after the activity is destroyed are ignored.
            if (isDestroyed())
                return;

            showLoading(false);
            // Success needs a non-empty array. A failure, null or empty array shows the error and
            // closes the screen.
            if (args.success && name != null && name.length != 0) {
                if (addressesAdapter != null) {
                    addressesAdapter.setWaypoints(name);
                    // Taken after setWaypoints, so the baseline is the adapter's own string form
                    // of the loaded route.
                    oldHardway = addressesAdapter.getHardway();
                }

                ViewUtils.setVisible(descriptionView, true);
            } else {
                showError(args);
                finish();
            }
        }
    }

    /**
     * Sends the edited route string for the order under "id" and "hardway".
     */
    private class ReplaceHardwayRequest extends ActivityRequest {

        private String orderId;
        private String hardway;

         ReplaceHardwayRequest(Context host, String orderId, String hardway) {
            super(host, "ReplaceHardwayEx");
            this.orderId = orderId;
            this.hardway = hardway;
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("id", orderId);
            params.put("hardway", hardway);
            return params;
        }

        @Override
        public boolean onStart() {
            showLoading(true);
            return super.onStart();
        }

        @Override
        public void onResult(String name, CheckArgs args) {
            if (isDestroyed())
                return;

            // Passes the result to ActivityRequest before the screen handles it.
            super.onResult(name, args);

            showLoading(false);

            // On failure the screen stays open, with loading hidden, so the user can try again.
            if (args.success) {
                CacheManager.getInstance().put("EDIT_ROUTE", null);
                if (canCompleteOrder) {
                    CompleteOrderActivity.launch(EditRouteActivity.this, false);
                }
                finish();
            }
        }
    }
}
