/*
 * Builds the zone group list screen as a fragment. The constructor creates lazy launchers,
 * activity-result launchers, a lazily created view-model store, a retained store, a view-binding
 * delegate and a lazy adapter, and onViewCreated wires them to the views. Auxiliary stores for the
 * toolbar title, the theme menu item and the inline indicator are created against the activity
 * under string keys and bound with the view lifecycle owner. Next to them, the screen's own store
 * sends its states and news to render and handleNews. Toolbar lookups depend on the menu being
 * inflated first, and onDestroyView detaches the adapter because it lives on the fragment while
 * views are recreated.
 */
package com.priravik.feature.order_list.zone_groups.list.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.priravik.view.progressbar.PriravikProgressBar;

import java.util.ArrayList;

import app.user.UserComponents;
import com.priravik.feature.order_list.zone_groups.list.ui.BackHandlers;
import com.priravik.feature.BoundFunctionRef;
import com.priravik.feature.ContextStoreFactory;
import decoration.DefaultSpacing;
import adapter.DelegateAdapter;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentActivity;
import com.priravik.feature.order_list.zone_groups.list.ui.IndexedContract;
import com.priravik.feature.IndexedLambda;
import com.priravik.feature.IndexedLifecycleObserver;
import com.priravik.feature.order_list.zone_groups.list.ui.IndexedMenuItemRenderer;
import com.priravik.feature.order_list.zone_groups.list.ui.IndexedStoreRenderer;
import com.priravik.feature.order_list.zone_groups.list.ui.IndicatorStoreFactory;
import com.priravik.feature.order_list.impl.databinding.InlineIndicatorBinding;
import com.priravik.feature.order_list.zone_groups.list.ui.InsetsApplier;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.Launchers;
import com.priravik.LauncherBinder;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.math.MathKt;
import menu.ToolbarMenuItems;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import decoration.SpacingDecoration;
import decoration.SpacingPosition;
import decoration.SpacingRule;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDispatcher;
import com.priravik.tea.StoreDispatchers;
import com.priravik.tea.StoreDelegates;
import kotlin.text.StringsKt;
import com.priravik.feature.order_list.impl.databinding.TabGroupsBinding;
import com.priravik.driver.ui.fragments.BaseFragment;
import helpers.ToolbarHelper;
import helpers.ToolbarProgress;
import com.priravik.driver.util.ViewUtils;

public final class OrderGroupsFragment extends BaseFragment {
    /**
     * Index 0 is read by getStore and index 1 by getBinding; both delegates take the handle as the
     * property being accessed.
     */
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(OrderGroupsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(OrderGroupsFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/order_list/impl/databinding/TabGroupsBinding;", 0)};
    public final Lazy takePhotoLauncherDelegate;
    public final Lazy showTermsLauncherDelegate;
    public final ActivityResultLauncher secondLauncher;
    public final ActivityResultLauncher thirdLauncher;
    public final ActivityResultLauncher firstLauncher;
    public final ActivityResultLauncher resultLauncher;
    public final Lazy viewModel;
    public final ReadOnlyProperty storeDelegate;
    public final ViewBindingProperty propertyDelegate;
    public final Lazy adapter;

    public OrderGroupsFragment() {
        super(2131559011);
        // NONE skips Kotlin's lazy synchronisation, so these two lazies are not guarded against
        // concurrent first access.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        takePhotoLauncherDelegate = LazyKt.lazy(mode, new OrderGroupsLazyProvider(this, 0));
        showTermsLauncherDelegate = LazyKt.lazy(mode, new OrderGroupsLazyProvider(this, 1));
        // The launchers are registered while the fragment is being constructed, before any view
        // exists; as final fields, each one is registered once per fragment instance.
        secondLauncher = Launchers.register(this);
        thirdLauncher = Launchers.register(this);
        firstLauncher = Launchers.register(this);
        IndexedContract contract = new IndexedContract(3);
        resultLauncher = (ActivityResultLauncher) registerResultLauncher(new OrderGroupsListener(this), contract);
        OrderGroupsProvider viewModelProvider = new OrderGroupsProvider(this, 4);
        viewModel = LazyKt.lazy(viewModelProvider);
        storeDelegate = StoreDelegates.retainedStore(null, new OrderGroupsProvider(this, 5));
        propertyDelegate = FragmentViewBindings.viewBindingFragment(this, new OrderGroupsBindingCallback(this, 1));
        OrderGroupsProvider adapterProvider = new OrderGroupsProvider(this, 6);
        adapter = LazyKt.lazy(adapterProvider);
    }

    // The view is kept invisible while no colour is given
    public static void applyBackgroundColor(View view, String color) {
        int visible = 0;
        boolean blank;
        // Null, empty and whitespace-only strings all count as blank.
        if (color != null && !StringsKt.isBlank(color)) {
            blank = false;
        } else {
            blank = true;
        }
        // Visibility 4 is View.INVISIBLE, so the view keeps its layout space, and 0 is
        // View.VISIBLE.
        view.setVisibility(blank ? 4 : visible);
        if (!blank) {
            // Color.parseColor throws IllegalArgumentException for non-blank text it cannot parse,
            // for example "#12".
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    public final void onDestroyView() {
        mCalled = true;
        // The adapter comes from a fragment-scoped lazy and outlives the view; clearing it from
        // the recycler view drops the link between the adapter and the destroyed view hierarchy.
        getBinding().recyclerView.setAdapter(null);
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // By now the lazy has already produced its store, because onViewCreated reads the same
        // lazy when it binds the status view; each resume sends it a ScreenVisibilityEvent(false).
        Store value = (Store) viewModel.getValue();
        ScreenVisibilityEvent event = new ScreenVisibilityEvent(false);
        value.getClass();
        value.accept(event);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        View toolbarView = getToolbar();
        FragmentActivity activity = requireActivity();
        LifecycleOwner owner = getViewLifecycleOwner();
        Context context = requireContext();
        Context applicationContext = context.getApplicationContext();
        ContextStoreFactory toolbarStoreFactory = new ContextStoreFactory(applicationContext, 19);
        StoreDispatcher dispatcher = StoreDispatchers.DEFAULT;
        // The store is keyed to the activity and the string "ToolbarStore", while the title
        // renderer is bound with the view lifecycle owner rather than the fragment itself.
        Store toolbarStore = StoreDelegates.create(activity, "ToolbarStore", dispatcher, toolbarStoreFactory);
        View titleView = toolbarView.findViewById(2131363446);
        titleView.getClass();
        TextView title = (TextView) titleView;
        StoreBindings.bind(toolbarStore, owner, new IndexedStoreRenderer(15, title, context), null);
        // The menu must be inflated before the findItem calls below; without it, the progress item
        // lookup returns null and its getClass() check throws.
        getToolbar().inflateMenu(2131689483);
        ThemeSupport.prepare(requireContext());
        MenuItem item = getToolbar().getMenu().findItem(2131361902);
        // The theme item is optional: when the menu lacks it, no theme store is created or bound.
        if (item != null) {
            LifecycleOwner itemOwner = getViewLifecycleOwner();
            Store themeStore = StoreDelegates.create(requireActivity(), "MenuItemAppThemeStore", dispatcher, new MenuThemeStoreFactory(0, this));
            item.setOnMenuItemClickListener(new StoreMenuClickListener(0, themeStore));
            StoreBindings.bind(themeStore, itemOwner, new IndexedMenuItemRenderer(10, item), null);
        }
        InlineIndicatorBinding indicator = getBinding().inlineIndicator;
        LifecycleOwner indicatorOwner = getViewLifecycleOwner();
        StoreBindings.bind(StoreDelegates.create(requireActivity(), "InLineIndicatorStore", dispatcher, new IndicatorStoreFactory(this, 1)),
                indicatorOwner, new IndexedStoreRenderer(22, indicator, null), null);
        getToolbar().setOnMenuItemClickListener(new OrderGroupsListener(this));
        ToolbarHelper.setup(this, getToolbar(), new OrderGroupsProvider(this, 1));
        UserComponents.get(requireContext()).getClass();
        ToolbarMenuItems.setup(this, getToolbar().getMenu().findItem(2131361923));
        Toolbar toolbar = getToolbar();
        MenuItem progressItem = getToolbar().getMenu().findItem(2131361883);
        progressItem.getClass();
        PriravikProgressBar progressBar = getBinding().progressBar;
        // getClass() again acts as a null check, so a layout without this indicator view fails
        // here.
        View indicatorView = getBinding().rootView.findViewById(2131363127);
        indicatorView.getClass();
        ToolbarProgress.setup(this, toolbar, progressItem, progressBar, (LinearProgressIndicator) indicatorView,
                new OrderGroupsProvider(this, 2));
        LauncherBinder.bind(this, getBinding().rootView,
                new BoundFunctionRef(1, firstLauncher, ActivityResultLauncher.class, "launch", "launch(Ljava/lang/Object;)V", 0, 4));
        StatusViews.bind(getBinding().statusView, getViewLifecycleOwner(), (Store) viewModel.getValue(),
                new OrderGroupsProvider(this, 3), new OrderGroupsBindingCallback(this, 0));
        IndexedLambda spacingFilter = new IndexedLambda(18);
        Context spacingContext = requireContext();
        ArrayList rules = new ArrayList<>();
        // The gap between items is 10 dp scaled by screen density and rounded; for example, a
        // density of 2.625 gives 26.25, stored as 26 pixels.
        int spacing = MathKt.roundToInt(10.0F * getResources().getDisplayMetrics().density);
        rules.add(new SpacingRule(spacing, SpacingPosition.BETWEEN, spacingFilter));
        // The bit tests on the constant 1 fix the choices: 1 & 1 is non-zero, so the first offset
        // is 1 dp in pixels; 1 & 2 is zero, so the second offset is 0; 1 & 8 is zero, so the
        // default spacing reuses spacingFilter instead of a new filter.
        int firstOffset = (1 & 1) != 0 ? ViewUtils.dpToPx(spacingContext, 1) : 0;
        int secondOffset = (1 & 2) != 0 ? ViewUtils.dpToPx(spacingContext, 16) : 0;
        IndexedLambda defaultFilter = (1 & 8) != 0 ? new IndexedLambda(0) : spacingFilter;
        DefaultSpacing defaultSpacing = new DefaultSpacing(firstOffset, secondOffset, 0, defaultFilter);
        SpacingDecoration decoration = new SpacingDecoration(rules, defaultSpacing);
        getBinding().recyclerView.addItemDecoration(decoration);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setItemViewCacheSize(6);
        // The first view creation builds the adapter through its lazy, and later views reuse that
        // same instance.
        getBinding().recyclerView.setAdapter((DelegateAdapter) adapter.getValue());
        ((MaterialButton) getBinding().termsCard.primaryButton).setOnClickListener(new OrderGroupsClickListener(this, 0));
        ((MaterialButton) getBinding().termsCard.secondaryButton).setOnClickListener(new OrderGroupsClickListener(this, 1));
        InsetsApplier.apply(this, getBinding().content);
        // The screen's own store is bound after all views, listeners and decorations are set, so
        // render and handleNews can use them from the first state on.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(),
                new BoundFunctionRef(1, this, OrderGroupsFragment.class, "render",
                "render(Lcom/priravik/feature/order_list/zone_groups/list/presentation/OrderGroupsState;)V", 0, 5),
                new BoundFunctionRef(1, this, OrderGroupsFragment.class, "handleNews",
                "handleNews(Lcom/priravik/feature/order_list/zone_groups/list/presentation/OrderGroupsNews;)V", 0, 6));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        lifecycleOwner.getLifecycle();
        lifecycleOwner.getLifecycle().addObserver(new IndexedLifecycleObserver(5, this));
        BackHandlers.register(this, new OrderGroupsProvider(this, 0));
    }

    public final TabGroupsBinding getBinding() {
        KProperty property = bindingProperties[1];
        return (TabGroupsBinding) propertyDelegate.getValue(this, property);
    }

    public final Store getStore() {
        KProperty property = bindingProperties[0];
        return (Store) storeDelegate.getValue(this, property);
    }

    public final Toolbar getToolbar() {
        // Looked up again on every call rather than cached, so each use sees the toolbar of the
        // current view; getClass() throws if the layout lacks it.
        View view = getBinding().rootView.findViewById(2131363454);
        view.getClass();
        return (Toolbar) view;
    }

    @Override
    public final View getAnchorView() {
        // Visibility 0 is View.VISIBLE. The terms card takes precedence over the inline indicator
        // when both are shown, and with neither shown there is no anchor, so null is returned.
        if (((MaterialCardView) getBinding().termsCard.card).getVisibility() == 0) {
            return (MaterialCardView) getBinding().termsCard.card;
        }
        if (getBinding().inlineIndicator.container.getVisibility() == 0) {
            return getBinding().inlineIndicator.container;
        }
        return null;
    }
}
