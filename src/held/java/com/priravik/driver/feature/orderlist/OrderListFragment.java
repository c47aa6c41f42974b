/*
 * Order-list screen content: it binds FragmentOrderListBinding to an OrderListViewModel taken from
 * the host activity's ViewModelStore, sets up a toolbar with a search action, and fills a
 * RecyclerView through OrderListAdapter. onCreateView inflates and binds the layout, then
 * onViewCreated runs toolbar, list and new-order setup in that order. Submitted searches go to the
 * ViewModel. Position updates become delayed row refreshes posted by PositionObserver on a
 * main-thread handler. A back callback collapses an expanded search instead of leaving the screen,
 * and cached view lookups are cleared when the view is destroyed.
 */
package com.priravik.driver.feature.orderlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.databinding.FragmentOrderListBinding;
import com.priravik.driver.common.AppSoundSettings;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.domain.model.OrderShortInformation;
import com.priravik.driver.extensions.SearchViewExtensionsKt;
import com.priravik.driver.feature.main.toolbar.ToolbarController;
import com.priravik.driver.responses.ZoneGroup;
import com.priravik.driver.widget.progressbar.LinearProgressBar;

import java.util.HashMap;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OrderListFragment extends Fragment {
    private FragmentOrderListBinding binding;
    /**
     * Starts disabled and is only enabled while the search action view is expanded. During that
     * time, back collapses the search instead of reaching the activity.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            MenuItem item = searchMenuItem;
            if (item != null) {
                item.collapseActionView();
            }
        }
    };
    private MenuItem autoMenuItem;
    private MenuItem searchMenuItem;
    /**
     * Main-looper handler that PositionObserver reaches through access$getHandler$p to post its
     * delayed refreshes.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ToolbarController toolbarController = new ToolbarController(this);
    /**
     * Maps view ids to views found by _$_findCachedViewById. It stays null until the first lookup
     * and is emptied in onDestroyView.
     */
    private HashMap viewCache;
    private final Lazy viewModelLazy;

    /**
     * These static accessors let PositionObserver and its posted task reach the private handler
     * and the lazy ViewModel.
     */
    public static final Handler access$getHandler$p(OrderListFragment fragment) {
        return fragment.handler;
    }

    public static final OrderListViewModel access$getListViewModel$p(OrderListFragment fragment) {
        return fragment.getListViewModel();
    }

    /**
     * Needs the toolbar menu to be inflated already, which setupToolbar does just before calling
     * this. If an item is missing from the menu, its field stays null and the steps that use it
     * are skipped.
     */
    private final void setupSearchView() {
        View view;
        ZoneGroup.ZoneInfo zoneInfo = (ZoneGroup.ZoneInfo) getListViewModel().getZoneInfo().getValue();
        MaterialToolbar materialToolbar = (MaterialToolbar) _$_findCachedViewById(R.id.toolbar);
        Menu menu = materialToolbar.getMenu();
        this.autoMenuItem = menu != null ? menu.findItem(R.id.action_auto) : null;
        MaterialToolbar searchToolbar = (MaterialToolbar) _$_findCachedViewById(R.id.toolbar);
        Menu searchMenu = searchToolbar.getMenu();
        this.searchMenuItem = searchMenu != null ? searchMenu.findItem(R.id.action_search) : null;
        MenuItem menuItem = this.searchMenuItem;
        if (menuItem != null) {
            menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    backCallback.setEnabled(false);
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    backCallback.setEnabled(true);
                    return true;
                }
            });
        }
        MenuItem visibleItem = this.searchMenuItem;
        if (visibleItem != null) {
            // Search is visible only when the current zone enables it, and stays hidden while
            // there is no zone. This is decided once per view, so a later zone change does not
            // update it.
            visibleItem.setVisible(zoneInfo != null ? zoneInfo.isSearchEnabled() : false);
        }
        MenuItem actionItem = this.searchMenuItem;
        if (actionItem != null) {
            view = actionItem.getActionView();
        } else {
            view = null;
        }
        if (!(view instanceof SearchView)) {
            view = null;
        }
        final SearchView searchView = (SearchView) view;
        if (searchView != null) {
            // Integer.MAX_VALUE removes the width cap so the expanded field can fill the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setQueryHint(getString(R.string.action_search_title));
            SearchViewExtensionsKt.applyStyle(searchView);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves text changes to SearchView's default handling, so a
                    // search only starts on submit.
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (query == null) {
                        return true;
                    }
                    getListViewModel().search(query);
                    return true;
                }
            });
        }
    }

    private final void setupToolbar() {
        String title;
        ComponentActivity requireActivity = requireActivity();
        // Because the callback is tied to the view lifecycle owner, it is removed when the view is
        // destroyed and added again for each new view.
        requireActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backCallback);
        ToolbarController controller = this.toolbarController;
        ZoneGroup.ZoneInfo zoneInfo = (ZoneGroup.ZoneInfo) getListViewModel().getZoneInfo().getValue();
        ZoneGroup.ZoneItem item;
        // The title falls back to R.string.Orders when the zone, its item or its name is missing.
        if (zoneInfo == null || (item = zoneInfo.getItem()) == null || (title = item.name) == null) {
            title = getString(R.string.Orders);
        }
        MaterialToolbar materialToolbar = (MaterialToolbar) _$_findCachedViewById(R.id.toolbar);
        controller.setTitle(materialToolbar, title);
        LinearProgressBar linearProgressBar = (LinearProgressBar) _$_findCachedViewById(R.id.progress_loading);
        controller.setProgressBar(linearProgressBar);
        MaterialToolbar navigationToolbar = (MaterialToolbar) _$_findCachedViewById(R.id.toolbar);
        controller.setNavigationAction(navigationToolbar, () -> {
            toolbarBackAction();
            return Unit.INSTANCE;
        });
        MaterialToolbar menuToolbar = (MaterialToolbar) _$_findCachedViewById(R.id.toolbar);
        // The menu must be inflated before setupSearchView, which looks up action_auto and
        // action_search in it.
        controller.inflateMenu(menuToolbar, R.menu.fragment_order_list, null);
        setupSearchView();
    }

    /**
     * Toolbar navigation acts like back: it collapses the search if that is expanded, and
     * otherwise forwards to the activity's back handling.
     */
    private final void toolbarBackAction() {
        MenuItem menuItem = this.searchMenuItem;
        if (menuItem == null || !menuItem.isActionViewExpanded()) {
            requireActivity().onBackPressed();
            return;
        }
        MenuItem expandedItem = this.searchMenuItem;
        if (expandedItem != null) {
            expandedItem.collapseActionView();
        }
    }

    /**
     * Columns come from R.integer.lists_grid_view_columns only when R.bool.zones_orders_grid is
     * true and the device is a tablet or in landscape; in every other case there is one column.
     * For example, a phone in portrait gets 1 even with the flag true, while a tablet with the
     * flag true and an integer of 3 gets 3.
     */
    private final void updateGridColumns(GridLayoutManager gridLayoutManager) {
        boolean gridAllowed = true;
        boolean gridEnabled = getResources().getBoolean(R.bool.zones_orders_grid);
        int columns = getResources().getInteger(R.integer.lists_grid_view_columns);
        if (!AppSoundSettings.isTablet && !AppSoundSettings.isLandscape) {
            gridAllowed = false;
        }
        if (!gridAllowed || !gridEnabled) {
            columns = 1;
        }
        gridLayoutManager.setSpanCount(columns);
    }

    /**
     * The count value itself is not used. On each change the code reads newListOrders and, if it
     * is not empty, logs bButtonNewOrders with the set size, for example qo=4 for four new orders.
     * A null set counts as empty, so nothing is logged.
     */
    private final void observeNewOrders() {
        LiveData newOrdersCount = getListViewModel().getNewOrdersCount();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        newOrdersCount.observe(viewLifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                Set<OrderShortInformation> set = (Set) getListViewModel().getNewListOrders().getValue();
                if (set == null) {
                    set = SetsKt.emptySet();
                }
                if (!set.isEmpty()) {
                    Analytics.getInstance().logEvent("bButtonNewOrders", AnalyticsParams.of("qo", set.size()));
                }
            }
        });
    }

    private final OrderListViewModel getListViewModel() {
        return (OrderListViewModel) this.viewModelLazy.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null when the view does not exist yet or is already gone, so callers should only use
     * it between onViewCreated and onDestroyView. A null result from findViewById is stored, but
     * it is looked up again on the next call because null entries fail the cache check.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentOrderListBinding.inflate(layoutInflater, viewGroup, false);
        FragmentOrderListBinding inflatedBinding = this.binding;
        if (inflatedBinding != null) {
            inflatedBinding.setViewModel(getListViewModel());
        }
        FragmentOrderListBinding ownerBinding = this.binding;
        if (ownerBinding != null) {
            // With the view lifecycle owner, LiveData bindings in the layout update and stop
            // together with the view rather than the fragment.
            ownerBinding.setLifecycleOwner(getViewLifecycleOwner());
        }
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to the destroyed view tree. Without it, a recreated
        // view would be given stale views.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the view exists, which _$_findCachedViewById needs. The toolbar title and
        // search visibility read the zone only at this point.
        setupToolbar();
        setupRecyclerView();
        observeNewOrders();
    }

    private final void setupRecyclerView() {
        FragmentOrderListBinding fragmentOrderListBinding = this.binding;
        if (fragmentOrderListBinding != null) {
            RecyclerView recyclerView = fragmentOrderListBinding.rvOrders;
            if (recyclerView != null) {
                OrderListAdapter adapter = new OrderListAdapter(getListViewModel());
                recyclerView.setAdapter(adapter);
                // With no item animator, notifyItemChanged rebinds rows without a change
                // animation.
                recyclerView.setItemAnimator(null);
                // Keeps up to six scrolled-off rows that can return without being rebound.
                recyclerView.setItemViewCacheSize(6);
                LiveData updatedPosition = getListViewModel().getUpdatedPosition();
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                // PositionObserver refreshes each emitted position after a delay, and observation
                // is bound to the view lifecycle.
                updatedPosition.observe(viewLifecycleOwner, new PositionObserver<>(this, recyclerView, adapter));
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The column logic only applies when the layout uses a GridLayoutManager; any
                // other layout manager is left as it is.
                if (!(layoutManager instanceof GridLayoutManager)) {
                    layoutManager = null;
                }
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                if (gridLayoutManager != null) {
                    updateGridColumns(gridLayoutManager);
                }
            }
        }
    }

    public OrderListFragment() {
        Function0 factoryProducer = FragmentFactoryHolder.instance;
        if (factoryProducer == null) {
            factoryProducer = new FragmentViewModelFactoryProvider(this);
        }
        // The ViewModel store belongs to the host activity, so when hosted by OrderListActivity
        // both resolve the same OrderListViewModel and see the same zone. The lookup waits until
        // first use, which comes after attachment.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderListViewModel.class), new FragmentViewModelStoreProvider(this), factoryProducer);
    }
}
