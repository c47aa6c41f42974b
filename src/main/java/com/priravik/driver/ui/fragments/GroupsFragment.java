/*
 * Shows zone groups as a grid list of header and item rows, built from AppState.groupCache and
 * refreshed by a "GetGroups" request sent through CommandExecutor. Both reloadGroups and
 * GroupsRequest.onResult rebuild the shared groups list the same way: a header row per group, the
 * group's items sorted by a per-profile order saved in preferences, each paired with its stats
 * entry. Afterwards reorderGroups puts the "orders" section before or after the "zones" section.
 * The list then goes to the adapter. onStart and onResume load from the cache and send a request
 * once the session is ready, and onStop cancels the pending request.
 */
package com.priravik.driver.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.adapters.GroupsAdapter;
import com.priravik.driver.common.contracts.ActivityContract;
import com.priravik.driver.common.contracts.OrderArgsReceiver;
import com.priravik.driver.common.contracts.Refreshable;
import com.priravik.driver.core.commands.CommandExecutor;
import com.priravik.driver.core.commands.base.request.TimeRange;
import com.priravik.driver.core.commands.base.request.TimeValue;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.feature.main.toolbar.MenuItemClickHandler;
import com.priravik.driver.feature.main.toolbar.ToolbarController;
import com.priravik.feature.order_list.list.ui.OrderListActivity;
import com.priravik.driver.responses.ZoneGroup;
import com.priravik.driver.responses.ZoneGroup.ZoneInfo;
import com.priravik.driver.responses.ZoneGroup.ZoneItem;
import com.priravik.driver.responses.ZoneGroup.ZoneStats;
import com.priravik.driver.util.ActivityResolver;
import com.priravik.driver.util.analytics.restore.AnalyticsCacheEntry;
import com.priravik.driver.util.analytics.restore.RestoreAnalyticsUtil;
import com.priravik.driver.widget.progressbar.LinearProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.ui.activities.FilterActivity;
import com.priravik.driver.ui.activities.ZonesSortActivity;
import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

public class GroupsFragment extends Fragment implements Refreshable, OrderArgsReceiver, ActivityContract {

    /**
     * Copied from AppState.sessionReady in onStart and onResume; while it is false, the first
     * onSyncFinished reloads and sends a request and sets it true, so later sync callbacks do
     * nothing.
     */
    private boolean autoRefresh = false;
    /**
     * Flat list shared with the adapter: for each group a header row (view type 0, item id equal
     * to the group id) followed by its item rows. It is cleared and refilled in place, never
     * replaced.
     */
    private List<ZoneInfo> groups = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private GroupsAdapter adapter;
    private Lazy<CommandExecutor> commandSender = KoinJavaComponent.inject(CommandExecutor.class);
    /**
     * Handle of the latest request; only cancelRequest resets it, and onResume sends nothing while
     * it is set.
     */
    private UUID commandId;

    private final ToolbarController toolbarMenu = new ToolbarController(this);

    /**
     * Linear search by id; null when no stats entry matches, in which case addGroupItem
     * substitutes an empty ZoneStats.
     */
    private ZoneStats findMatchingEntry (ZoneItem item, ZoneStats[] entries) {
        for (ZoneStats entry : entries) {
            if (item.id.equals(entry.id)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void sendOrderTabOpenedEvent() {
        AnalyticsParams params = AnalyticsParams.of("id_order", AppState.currentOrderId);

        Analytics.getInstance().logEvent("pListOrderTabOpen", params);
        if (getActivity() != null) {
            RestoreAnalyticsUtil.INSTANCE.getPendingEvents().put(
                getActivity().getClass().getSimpleName(),
                new AnalyticsCacheEntry("pListOrderTabOpen", params)
            );
        }
    }

    /**
     * Hides the progress bar even when no request is pending, and resets commandId so the next
     * onStart or onResume can send again.
     */
    private void cancelRequest() {
        if (commandId != null) {
            commandSender.getValue().cancel(commandId);
            commandId = null;
        }
        showProgress(false);
    }

    /**
     * Uses the configured column count only when the zones_orders_grid flag is true for the
     * current resources; otherwise a single column.
     */
    private int getGridColumns() {
        Resources res = getResources();
        return res.getBoolean(R.bool.zones_orders_grid)? res.getInteger(R.integer.lists_grid_view_columns) : 1;
    }

    /**
     * Overwrites any earlier commandId with the handle of the new request.
     */
    private void sendGroupsCommand(long timeout){
        GroupsRequest request = new GroupsRequest();
        TimeRange time = createTimeRange(timeout);
        commandId = commandSender.getValue().execute(request,"groups_command",time, true);
    }

    /**
     * Position of the "-12" entry in a saved order, or -1 when absent.
     */
    private int indexOfOrdersHeader(List<String> items) {
        for (int i = 0; i < items.size(); ++i) {
            if ("-12".equals(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private void setupToolbar(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);

        // Only the swap-lists action is handled here; every other item goes to the base handler.
        MenuItemClickHandler menuCallback = new MenuItemClickHandler(requireActivity()) {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_swap_lists) {
                    toggleSorting();
                    return true;
                }

                return super.onMenuItemClick(item);
            }
        };

        toolbarMenu.setUp(toolbar);
        toolbarMenu.setMenu(toolbar, R.menu.fragment_groups, menuCallback);
    }

    /**
     * Both values are in milliseconds: the first is AppState.getUpdateInterval(), the second the
     * caller's timeout (100 after start, resume or sync, 1000 for a manual refresh).
     */
    private TimeRange createTimeRange(long timeout) {
        long setTime = AppState.getUpdateInterval();
        TimeValue from = new TimeValue(setTime, TimeUnit.MILLISECONDS);
        TimeValue to = new TimeValue(timeout, TimeUnit.MILLISECONDS);
        return new TimeRange.Interval(from, to);
    }

    /**
     * Sorts group.items in place; Arrays.asList is backed by the array, so the swaps change the
     * array the cache holds.
     */
    private void applySavedOrder(ZoneGroup group) {
        String order = getSavedOrder(group.id);
        // TextUtils.isEmpty covers both the null returned without preferences and the "" returned
        // when nothing was saved.
        if (TextUtils.isEmpty(order)) return;

        ArrayList<String> orderList = new ArrayList<>(Arrays.asList(order.split("\n")));
        orderList = (ArrayList) ensureOrdersHeader(group.id, orderList);
        ZoneItem[] items = group.items;
        // Counts saved ids missing from items, so target positions close up. Example: saved [b, x,
        // a], items [a, b]: b at j=1 swaps to 0 giving [b, a]; x is missing, offset becomes 1; a
        // then targets 2-1=1, where it already is.
        int offset = 0;
        for (int i = 0; i < orderList.size(); ++i) {
            boolean found = false;
            for (int j = 0; j < items.length; ++j) {
                if (orderList.get(i).equals(items[j].id)) {
                    int indexFrom = i - offset;
                    int indexTo = j;
                    if (indexFrom != indexTo) {
                        try {
                            // A swap that throws is printed and skipped, leaving that id where it
                            // is.
                            Collections.swap(Arrays.asList(items), indexFrom, indexTo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    found = true;
                }
            }

            if (!found) { // saved id is not among the current items -> later positions move back by one
                ++offset;
            }
        }

    }

    /**
     * Rebuilds groups as the two sections in the requested order. Example: [zones, z1, orders, o1]
     * with zonesFirst false becomes [orders, o1, zones, z1]. Rows before both headers fall in
     * neither section and are lost after the clear.
     */
    private void reorderGroups(boolean zonesFirst) {
        if (groups == null || groups.size() <= 0) return;
        List<ZoneInfo> ordersGroup = filterOrdersSection(groups);
        List<ZoneInfo> zoneSection = filterZonesSection(groups);

        groups.clear();
        if (zonesFirst) {
            groups.addAll(zoneSection);
            groups.addAll(ordersGroup);
        } else {
            groups.addAll(ordersGroup);
            groups.addAll(zoneSection);
        }
    }

    /**
     * Takes rows from the first row whose id is "orders" (its header) up to the next "zones" row
     * or the end; empty when no "orders" row exists.
     */
    private List<ZoneInfo> filterOrdersSection(List<ZoneInfo> src) {
        List<ZoneInfo> result  = new ArrayList<>();
        int index = 0;
        while (index < src.size() && !src.get(index).getItem().id.equals("orders")) ++index;
        while (index < src.size() && !src.get(index).getItem().id.equals("zones")) {
            result.add(src.get(index));
            ++index;
        }
        return result;
    }

    /**
     * Same walk with the two ids exchanged.
     */
    private List<ZoneInfo> filterZonesSection(List<ZoneInfo> src) {
        List<ZoneInfo> result  = new ArrayList<>();
        int index = 0;
        while (index < src.size() && !src.get(index).getItem().id.equals("zones")) ++index;
        while (index < src.size() && !src.get(index).getItem().id.equals("orders")) {
            result.add(src.get(index));
            ++index;
        }
        return result;
    }

    private SharedPreferences getPreferences() {
        // Null while detached; the cast requires the host to be a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        return activity == null ? null : activity.getAppPreferences();
    }

    private String getSavedOrder(String id) {
        // Keyed by group id plus the profile id, so each profile keeps its own order per group.
        String prefID = id + "-" + AppState.profileId;
        String order = null;

        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            order = prefs.getString(prefID, ""); 
        }
        return order;
    }

    private void setupRecycler(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.tarrif_list);

        layoutManager = new GridLayoutManager(getActivity(), getGridColumns());
        // Items are laid out on a grid whose column count comes from getGridColumns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take the span from layoutManager.getSpanCount(); every other row takes one
                // column. The adapter is created below, before any layout asks for a span.
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        // The three listeners are static classes that find the activity from the clicked view, so
        // they hold no reference to this fragment.
        adapter = new GroupsAdapter(new ZonesSortClickListener(), new FilterClickListener(), new OrderItemClickListener());

        recyclerView.setAdapter(adapter);
    }

    public void toggleSorting () {
        Analytics.getInstance().logClick("bSorting");
        // Must run before reorderGroups, which reads AppSoundSettings.zonesFirst after the toggle.
        AppSoundSettings.toggleListOrder(getPreferences());
        reorderGroups(AppSoundSettings.zonesFirst);
        adapter.setItems(groups);
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onRefreshRequested () {
        sendGroupsCommand(1000);
    }

    @Override
    public void onSyncFinished (CheckArgs args) {
        // Only the first sync after a start or resume without a ready session triggers loading.
        if (!autoRefresh) {
            autoRefresh = true;
            reloadGroups();
            sendGroupsCommand(100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_groups, container, false);

        setupRecycler(root);

        return root;
    }
    @Override
    public void onResume(){
        super.onResume();
        autoRefresh = AppState.sessionReady;
        // onStart has usually set commandId already, so this path sends only when no request
        // handle is held.
        if (autoRefresh && commandId == null){
            reloadGroups();
            sendGroupsCommand(100);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        autoRefresh = AppState.sessionReady;
        if (autoRefresh){
            reloadGroups();
            sendGroupsCommand(100);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Cancelling here clears commandId, which lets the next start send a fresh request.
        cancelRequest();
    }

    private void showProgress(boolean active) {
        View root = getView();
        // No view before onCreateView or after it is destroyed, so the call does nothing then.
        if (root == null) return;
        LinearProgressBar progress = root.findViewById(R.id.progress_loading);
        if (active) {
            progress.show();
        }else {
            progress.hide();
        }
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
        ConstraintLayout root = (ConstraintLayout) view;
        applyConstraints(root);
    }

    /**
     * Clones the root's constraints, then pins the content container's top to the app bar's bottom
     * and its left and right to the parent, using ConstraintSet's numeric side constants.
     */
    private void applyConstraints(ConstraintLayout root) {
        ViewGroup content = ViewUtils.getContentContainer(root);

        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(root);
        constraints.connect(content.getId(), 3, R.id.fragment_appbar, 4);
        constraints.connect(content.getId(), 1, 0, 1);
        constraints.connect(content.getId(), 2, 0, 2);
        constraints.applyTo(root);
    }

    public void reloadGroups(){
        // Fills the list from the cache alone, with no network call.
        groups.clear();
        for (Map.Entry<String, ZoneGroup> zoneGroupMap : AppState.groupCache.entrySet()) {
            addGroupHeader(zoneGroupMap.getValue().name, zoneGroupMap.getValue().id);

            // Looks the group up by its own id rather than the map key; when these differ, the
            // header is added without items.
            ZoneGroup zoneGroup = AppState.groupCache.get(zoneGroupMap.getValue().id);
            if (zoneGroup != null) {
                // Sorting here also changes the cached group's item order.
                applySavedOrder(zoneGroup);
                for (ZoneItem zoneItem : zoneGroup.items) {
                    ZoneStats matchedEntry = findMatchingEntry(zoneItem, zoneGroupMap.getValue().stats);
                    addGroupItem(zoneItem, matchedEntry);
                }
            }
        }
        reorderGroups(AppSoundSettings.zonesFirst);
        adapter.setItems(groups);
    }

    private void addGroupHeader(String name, String id) {
        ZoneInfo item = new ZoneInfo();

        ZoneItem groupItem = new ZoneItem();
        groupItem.id = id;
        groupItem.name = name;
        item.setItem(groupItem);
        // View type 0 marks a header for the adapter's span lookup; the group id is what the
        // section filters and sort click match on.
        item.setViewType(0);
        groups.add(item);
    }

    private void addGroupItem(ZoneItem groupItem, ZoneStats matchedEntry) {
        ZoneInfo zoneInfo = new ZoneInfo();
        zoneInfo.setItem(groupItem);
        if (matchedEntry == null) {
            zoneInfo.setStats(new ZoneStats());
        } else {
            zoneInfo.setStats(matchedEntry);
        }
        groups.add(zoneInfo);
    }

    // the "orders" group always starts with the "-12" entry
    private List<String> ensureOrdersHeader(String groupId, ArrayList<String> groupItems) {
        // Any "-12" already present is removed before insertion, so it appears once; the same list
        // object is returned, which the caller's cast relies on.
        if ("orders".equals(groupId)) {
            int indexOrdersHeader = indexOfOrdersHeader(groupItems);
            if (indexOrdersHeader != -1) {
                groupItems.remove(indexOrdersHeader);
            }
            groupItems.add(0, "-12");
        }
        return groupItems;
    }

    private static class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Analytics.getInstance().logClick("bTariffFilter");
            // With no activity found from the view, the click does nothing.
            Context context = ActivityResolver.findActivity(view);
            if (context != null) {
                context.startActivity(new Intent(context, FilterActivity.class));
            }
        }
    }

    private static class ZonesSortClickListener implements GroupsAdapter.OnSortClickListener {

        @Override
        public void onZonesSortClick(View v, ZoneInfo group) {
            // The "zones" header logs "bFunnelZone", any other "bFunnelOrder"; the group id goes
            // as the "type" extra, and REORDER_TO_FRONT brings a running ZonesSortActivity forward
            // instead of stacking a new one.
            Analytics.getInstance().logClick("zones".equals(group.getItem().id) ? "bFunnelZone" : "bFunnelOrder");
            Context context = ActivityResolver.findActivity(v);
            if (context == null) return;
            context.startActivity(new Intent(context, ZonesSortActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("type", group.getItem().id));
        }
    }

    private static class OrderItemClickListener implements GroupsAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, ZoneInfo item) {
            // Ids starting with "-" log only the quantity; other ids also log the amount.
            String eventName = item.getItem().id.startsWith("-") ? "bTypeOrderID" : "bZoneID";
            AnalyticsParams data = AnalyticsParams.of("id", item.getItem().id);
            data.put("qy", item.getStats().quantity);
            if (!item.getItem().id.startsWith("-")) {
                data.put("qd", item.getStats().amount);
            }
            Analytics.getInstance().logEvent(eventName, data);

            AppCompatActivity context = ActivityResolver.findActivity(view);
            if (context != null) {
                OrderListActivity.Companion.start(context, new zones.ZoneListItem.ZoneItemInfo(item));
            }
        }
    }

    /**
     * Inner, not static, so its callbacks reach the fragment's groups, adapter and progress bar.
     */
    private class GroupsRequest extends ApiRequest<ZoneGroup[]> {
        GroupsRequest() {
            super("GetGroups");
        }

        private boolean isViewGone() {
            return isDetached() || isRemoving();
        }

        @Override
        public Map<String, String> getParams () {
            Map<String, String> params = new HashMap<>();
            // Full info is requested only while the cache holds no group.
            if (AppState.groupCache.isEmpty()) {
                params.put("fullinfo", "1");
            }

            return params;
        }

        @Override
        public boolean onStart() {
            // Returning false when the fragment is detached or being removed skips showing
            // progress.
            if (isViewGone()) return false;
            showProgress(true);
            return super.onStart();
        }

        @Override
        public void onResult(ZoneGroup[] response, CheckArgs args) {
            // When the fragment is gone, the result is dropped without touching the view.
            if (isViewGone()) return;

            showProgress(false);

            // On failure or a null response the list stays as it was; only the progress bar is
            // hidden.
            if (args.success && response != null) {
                groups.clear(); 
                for (ZoneGroup zoneGroup : response) {
                    // A group sent without items keeps its earlier cache entry; a group with items
                    // is sorted before it replaces the cached one.
                    if (zoneGroup.items != null){
                        applySavedOrder(zoneGroup);
                        AppState.groupCache.put(zoneGroup.id, zoneGroup);
                    }
                    addGroupHeader(zoneGroup.name, zoneGroup.id);

                    ZoneGroup actualGroup = AppState.groupCache.get(zoneGroup.id);
                    // A group without items and no cached entry contributes only its header.
                    if (actualGroup != null) {
                        for (ZoneItem zoneItem : actualGroup.items) {
                            ZoneStats matchedEntry = findMatchingEntry(zoneItem, zoneGroup.stats);
                            addGroupItem(zoneItem, matchedEntry);
                        }

                        // Stores the latest stats on the cached group so a later reloadGroups
                        // pairs items with them.
                        actualGroup.stats = zoneGroup.stats;
                    }
                }

                reorderGroups(AppSoundSettings.zonesFirst);
                adapter.setItems(groups);
            }
        }
    }
}
