/*
 * Base screen for one shared intercity order. onViewCreated subscribes to the subclass's view
 * model and sends each LiveData stream to a view, the toolbar, a snackbar or the host activity,
 * all tied to the view lifecycle. An order id from getRouteLiveData drives the pages: each id
 * re-registers an observer on getEventLiveData whose Boolean, paired with that id, builds the
 * ViewPager2 tabs from getPageFactories. The same id is also handed to onOrderIdLoaded. The
 * binding is read from the inflated view, so every helper needs the view to exist.
 */
package com.quararo.shared_intercity.order;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapters.FragmentStateAdapter;

import com.priravik.driver.ui.fragments.BaseFragment;

import com.google.android.material.progressindicator.o_2;
import com.google.android.material.tabs.TabLayout;

import com.priravik.screen.shared_intercity_impl.databinding.FragmentSharedIntercityOrderBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;

import formatting.DateFormatter;

import helpers.ErrorDisplay;
import helpers.IntentFactory;
import helpers.ToolbarHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import items.OrderItemsAdapter;

import java.util.List;

import layouts.LayoutIds;

import app.navigation.args.SharedOrderViewModel;
import app.navigation.args.WaypointMapper;

import reflection.KProperty;

import app.resource.ids.ResIdGroupThree;

import route.OrderRoute;

import app.ui.StatusBarKt;
import ui.ViewIds;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import viewhelpers.ViewPagerTabs;

public abstract class SharedIntercityOrderFragment<T extends SharedOrderViewModel>
        extends BaseFragment {
    static final KProperty[] delegatedProperties = new KProperty[] {
            new PropertyReference1Impl(SharedIntercityOrderFragment.class, "binding",
                    "getBinding()Lcom/priravik/screen/shared_intercity_impl/databinding/FragmentSharedIntercityOrderBinding;", 0)
    };

    /**
     * Binds to requireView(), so getBinding works only while the fragment has a view, between
     * onViewCreated and onDestroyView.
     */
    private final ViewBindingProperty bindingDelegate =
            FragmentViewBindings.viewBindingFragment(this, fragment -> createBinding(this));
    /**
     * Date formatter built on first use without locking; it is only read from showPeriod, which
     * runs in a LiveData observer on the main thread.
     */
    private final Lazy lazyDependency =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, SharedIntercityOrderFragment::createDependency);
    /**
     * Last observer that onIdLoaded registered on getEventLiveData, kept so it can be removed
     * before a newer order id registers its own.
     */
    private CallbackObserver tabsArgsObserver;

    public SharedIntercityOrderFragment() {
        super(LayoutIds.orderLayout);
    }

    /**
     * Replaces every row of the route list with the waypoints mapped from the route; a null route
     * fails checkNotNull with an exception.
     */
    private static Unit applyRoute(OrderItemsAdapter adapter, OrderRoute route) {
        Intrinsics.checkNotNull(route);
        adapter.setItems(WaypointMapper.toWaypoints(route));
        return Unit.INSTANCE;
    }

    private void observeTitles() {
        getViewModel().getStatusLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return showTitle(this, (String) value); }));
        getViewModel().getErrorLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return showSubtitle(this, (String) value); }));
    }

    private static Unit showTitle(SharedIntercityOrderFragment fragment, String s) {
        fragment.getBinding().titleText.setText(s);
        return Unit.INSTANCE;
    }

    private static Unit showSubtitle(SharedIntercityOrderFragment fragment, String s) {
        fragment.getBinding().subtitleText.setText(s);
        return Unit.INSTANCE;
    }

    private void observePeriod() {
        getViewModel().getLoadingLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return showPeriod(this, (Pair) value); }));
    }

    /**
     * A null pair leaves the period text as it is. Otherwise both ends are cut to int before
     * formatting and fill the two placeholders of dateRange: the pair (a, b) gives the dateRange
     * text with formatDate(a) first and formatDate(b) second. setText is skipped when getText()
     * already equals the new string.
     */
    private static Unit showPeriod(SharedIntercityOrderFragment fragment, Pair period) {
        if (period == null) {
            return Unit.INSTANCE;
        }
        Object[] args = new Object[]{
                fragment.getLazyDependency().formatDate(((Number) period.getFirst()).intValue()),
                fragment.getLazyDependency().formatDate(((Number) period.getSecond()).intValue())
        };
        String s = fragment.getString(ResIdGroupThree.dateRange, args);
        Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        if (!Intrinsics.areEqual(fragment.getBinding().periodText.getText(), s)) {
            fragment.getBinding().periodText.setText(s);
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the tabs once per attached adapter: while one is set the call returns at once, so the
     * first id and flag win and later emissions change nothing.
     */
    private void setupTabs(long orderId, boolean isFromAssignedOrder) {
        if (getBinding().viewPager.getAdapter() != null) {
            return;
        }
        ViewPager2 viewPager = getBinding().viewPager;
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // The page index equals the position in getPageFactories, and getItemCount reads
                // the same list, so that list must keep its order and size.
                return ((OrderPage) SharedIntercityOrderFragment.this.getPageFactories().get(position))
                        .createFragment(orderId, isFromAssignedOrder);
            }

            @Override
            public int getItemCount() {
                return SharedIntercityOrderFragment.this.getPageFactories().size();
            }
        });

        // The first child of ViewPager2 is its inner RecyclerView; mode 2 is
        // View.OVER_SCROLL_NEVER, which turns off the overscroll effect.
        View view = viewPager.getChildAt(0);
        RecyclerView recyclerView = view instanceof RecyclerView ? (RecyclerView) view : null;
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(2);
        }
        Intrinsics.checkNotNullExpressionValue(viewPager, "apply(...)");

        TabLayout tabLayout = getBinding().tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
        ViewPagerTabs.attach(tabLayout, viewPager, (tab, position) -> { return configureTab(this, (TabLayout.Tab) tab, (Integer) position); });
    }

    private static Unit configureTab(SharedIntercityOrderFragment fragment, TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Tab i shows the title resource of the page at index i, the same page the pager creates
        // at that position.
        tab.setText(fragment.getString(((OrderPage) fragment.getPageFactories().get(i)).getTitleRes()));
        return Unit.INSTANCE;
    }

    private void observeMessages() {
        // The toolbar starts with an empty title and runs BackPressedFunction; the title is set
        // later from getCancelledOrdersLiveData.
        ToolbarHelper.setUp(getToolbar(), "", new BackPressedFunction(this), null);

        getViewModel().getCancelledOrdersLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return showMessage(this, (String) value); }));
    }

    private static Unit showMessage(SharedIntercityOrderFragment fragment, String s) {
        ToolbarHelper.setTitle(fragment.getToolbar(), s);
        return Unit.INSTANCE;
    }

    /**
     * Order matters here. The previous events observer is removed first, so only the one holding
     * the newest id stays active. The new one is then added and may receive the current event
     * value at once, and only after that is the subclass hook called. A null id throws, but only
     * after the new observer is registered.
     */
    private static final Unit onIdLoaded(SharedIntercityOrderFragment fragment, Long orderId) {
        if (fragment.tabsArgsObserver != null) {
            fragment.getViewModel().getEventLiveData().removeObserver(fragment.tabsArgsObserver);
        }
        fragment.tabsArgsObserver = new CallbackObserver(value -> { return onTabsArgsLoaded(fragment, orderId, (Boolean) value); });
        fragment.getViewModel().getEventLiveData().observe(fragment.getViewLifecycleOwner(), fragment.tabsArgsObserver);
        Intrinsics.checkNotNull(orderId);
        fragment.onOrderIdLoaded(orderId.longValue());
        return Unit.INSTANCE;
    }

    private static Unit onTabsArgsLoaded(SharedIntercityOrderFragment fragment, Long id, Boolean isFromAssignedOrder) {
        Intrinsics.checkNotNull(id);
        long orderId = id.longValue();
        Intrinsics.checkNotNull(isFromAssignedOrder);
        fragment.setupTabs(orderId, isFromAssignedOrder.booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Turns the exception into text through ErrorDisplay; when that gives null, no snackbar is
     * shown.
     */
    private static Unit showError(SharedIntercityOrderFragment fragment, Exception e) {
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        Intrinsics.checkNotNull(e);
        String message = ErrorDisplay.getMessage(context, e);
        if (message != null) {
            IntentFactory.showSnack(fragment, message);
        }
        return Unit.INSTANCE;
    }

    /**
     * The Unit value carries no data; each emission just clears the host activity's navigation
     * stack.
     */
    private static Unit finishHost(SharedIntercityOrderFragment fragment, Unit unit) {
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        StatusBarKt.clearNavigationStack(activity);
        return Unit.INSTANCE;
    }

    private static FragmentSharedIntercityOrderBinding createBinding(SharedIntercityOrderFragment fragment) {
        return FragmentSharedIntercityOrderBinding.bind(fragment.requireView());
    }

    private final DateFormatter getLazyDependency() {
        return (DateFormatter) lazyDependency.getValue();
    }

    private static DateFormatter createDependency() {
        return new DateFormatter(null, 1, null);
    }

    /**
     * A new adapter per view; the observer keeps a reference to it, so later route values land in
     * the list this view shows.
     */
    private void setupAdapter() {
        OrderItemsAdapter adapter = new OrderItemsAdapter();
        getBinding().routeList.setAdapter(adapter);
        getViewModel().getPendingOrdersLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return applyRoute(adapter, (OrderRoute) value); }));
    }

    /**
     * Clearing the pager adapter resets the guard in setupTabs, so the next view builds its tabs
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBinding().routeList.setAdapter(null);
        getBinding().viewPager.setAdapter(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Every observer is tied to getViewLifecycleOwner, so they all stop with the view and are
        // added anew each time a view is created.
        observeMessages();
        observePeriod();
        setupAdapter();
        observeTitles();
        getViewModel().getRouteLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return onIdLoaded(this, (Long) value); }));
        getViewModel().getCompletedOrdersLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return showError(this, (Exception) value); }));
        getViewModel().getDriverLocationLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(new SnackFunction(this)));
        getViewModel().getOrderHistoryLiveData().observe(getViewLifecycleOwner(),
                new CallbackObserver(value -> { return finishHost(this, (Unit) value); }));
    }

    /**
     * Returns OrderPage entries and is read for the item count, for each page and for each tab
     * title, so it should give the same pages on every call.
     */
    public abstract List getPageFactories();

    /**
     * Gives the anchor view only while it is VISIBLE (0); in any other state the method returns
     * null.
     */
    @Override
    public View getAnchorView() {
        View anchor = getBinding().anchorView;
        Intrinsics.checkNotNull(anchor);
        if (anchor.getVisibility() != 0) {
            anchor = null;
        }
        return anchor;
    }

    protected final FragmentSharedIntercityOrderBinding getBinding() {
        return (FragmentSharedIntercityOrderBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Looks up contentView under the binding root; a missing view throws from the null check, and
     * a view of another type throws on the cast.
     */
    protected final o_2 getProgressIndicator() {
        View view = getBinding().getRoot().findViewById(ViewIds.contentView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (o_2) view;
    }

    protected final Toolbar getToolbar() {
        View view = getBinding().getRoot().findViewById(ViewIds.actionButton);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (Toolbar) view;
    }

    protected abstract SharedOrderViewModel getViewModel();

    /**
     * Called with every order id emitted by getRouteLiveData, after the events observer for that
     * id is in place.
     */
    protected abstract void onOrderIdLoaded(long orderId);

}
