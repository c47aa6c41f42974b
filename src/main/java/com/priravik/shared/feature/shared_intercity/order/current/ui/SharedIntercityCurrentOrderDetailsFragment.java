/*
 * Shows the driver's current shared intercity trip as rows, with a toolbar and a bottom button
 * that opens the action screen for the trip's next stage. onViewCreated sets up the toolbar, its
 * theme item and menu item, a ContentController for loading, error and content, and a ListManager
 * that owns the list adapter. It binds the store last, because render writes into the controller,
 * the list manager and the bottom button. The controller and list manager exist only between
 * onViewCreated and onDestroyView and are rebuilt with each view. The bottom panel also serves as
 * the anchor view for AnchorViewProvider.
 */
package com.priravik.shared.feature.shared_intercity.order.current.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.shared.feature.shared_intercity.order.AnchorViewProvider;
import androidx.activity.OnBackPressedCallback;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.shared.feature.shared_intercity.order.ContentController;
import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityCurrentOrderBinding;
import com.priravik.shared.feature.shared_intercity.order.current.ui.CurrentOrderLambda;
import com.priravik.shared.feature.shared_intercity.order.current.ui.CurrentOrderViewLambda;
import com.priravik.tea.Store;
import androidx.fragment.app.FragmentActivity;
import adapter.DelegateAdapter;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.LauncherBinder;
import com.priravik.Launchers;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.LifecycleOwner;
import com.priravik.shared.feature.shared_intercity.order.ListManager;
import com.priravik.MethodReference;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.shared.feature.shared_intercity.order.ProviderLambda;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDispatchers;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarMenuBinder;
import helpers.ToolbarHelper;
import com.priravik.feature.chat.channels.ui.AppThemes;
import com.priravik.feature.chat.channels.ui.FragmentStoreInitializer;
import com.priravik.feature.chat.channels.ui.MenuItemRenderer;
import com.priravik.feature.chat.channels.ui.StoreMenuItemClickListener;
import android.widget.Button;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.shared.feature.shared_intercity.order.OrderDetailsRows;
import com.priravik.shared.feature.shared_intercity.order.TripScreens;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityStage;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.SharedIntercityOrderActionsFragment;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsNews;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsState;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityTrip;
import com.priravik.tea.Loadable;
import com.priravik.shared.feature.shared_intercity.order.ViewModelLambda;

public final class SharedIntercityCurrentOrderDetailsFragment extends Fragment implements AnchorViewProvider {
    /**
     * Index 0 describes store and index 1 describes binding; getStore and getBinding read by these
     * indices.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(SharedIntercityCurrentOrderDetailsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(SharedIntercityCurrentOrderDetailsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityCurrentOrderBinding;", 0)};
    /**
     * Set in onViewCreated and cleared in onDestroyView, so both are null while the fragment has
     * no view.
     */
    public ContentController controller;
    public ListManager listManager;
    /**
     * The store is built by CurrentOrderLambda with this fragment when getStore first reads it.
     */
    public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new CurrentOrderLambda(this, 2));
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must not race between threads.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLambda(21, this));
    /**
     * The launcher is created while the fragment is constructed; onViewCreated hands its launch
     * method to LauncherBinder as the callback.
     */
    public final ActivityResultLauncher router = Launchers.register(this);
    public final ViewBindingProperty binding$delegate = FragmentViewBindings.viewBindingFragment(this, new CurrentOrderViewLambda(this, 2));
    /**
     * The theme controller is built on first use and attached to a view of the layout in
     * onViewCreated.
     */
    public final Lazy themeStore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CurrentOrderLambda(this, 3));
    public final Lazy eventFlow$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderLambda(1));
    /**
     * Unlike the other lazies, this one uses the default synchronized mode; its value is added as
     * the back-press callback.
     */
    public final Lazy observer$delegate = LazyKt.lazy(new CurrentOrderLambda(this, 4));

    public SharedIntercityCurrentOrderDetailsFragment() {
        super(2131558638);
    }

    @Override
    public final void onDestroyView() {
        // Same effect as the superclass implementation.
        super.onDestroyView();
        // Clearing the adapter drops the recycler view's hold on the adapter owned by the list
        // manager.
        getBinding().recyclerView.setAdapter(null);
        // Dropping both references lets the objects built around the old view go with it; the next
        // onViewCreated creates new ones.
        this.controller = null;
        this.listManager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ToolbarHelper.setupNavigation(this, getToolbar());
        ToolbarHelper.setupInsets(this, getToolbar());
        // The menu is inflated after navigation and insets are set up, and before the findItem
        // lookups below, which find nothing without it.
        getToolbar().inflateMenu(2131689494);
        AppThemes.init(requireContext());
        MenuItem themeMenuItem = getToolbar().getMenu().findItem(2131361902);
        // If the menu has no theme item, no theme store is created and nothing is bound for it.
        if (themeMenuItem != null) {
            LifecycleOwner owner = getViewLifecycleOwner();
            FragmentActivity activity = requireActivity();
            FragmentStoreInitializer storeFactory = new FragmentStoreInitializer(0, this);
            // The theme store is created on the activity under the key MenuItemAppThemeStore with
            // the default dispatcher.
            Store themeStore = StoreDelegates.create(activity, "MenuItemAppThemeStore", StoreDispatchers.DEFAULT, storeFactory);
            // Clicks on the item are forwarded to the theme store, and its states are drawn into
            // the item by MenuItemRenderer for as long as the view lives; no news handler is
            // given.
            themeMenuItem.setOnMenuItemClickListener(new StoreMenuItemClickListener(0, themeStore));
            StoreBindings.bind(themeStore, owner, new MenuItemRenderer(10, themeMenuItem), null);
        }
        Toolbar toolbar = getToolbar();
        MenuItem menuItem = getToolbar().getMenu().findItem(2131361883);
        // The second menu item is bound to the menuAnchor view, with CurrentOrderLambda handling
        // it.
        ToolbarMenuBinder.bindMenuItem(this, toolbar, menuItem, getBinding().menuAnchor, null, new CurrentOrderLambda(this, 1));
        this.controller = new ContentController(getBinding().contentContainer, null, null, 12);
        // setup runs before any render can call showContent, showError or showLoading.
        this.controller.setup();
        RecyclerView recyclerView = getBinding().recyclerView;
        ListManager listManager = new ListManager(this, recyclerView, getBinding().swipeRefresh, new CurrentOrderViewLambda(this, 0), new CurrentOrderViewLambda(this, 1));
        this.listManager = listManager;
        // With no item animator, the list is redrawn on each render without change animations.
        recyclerView.setItemAnimator(null);
        // The recycler view uses the adapter the list manager created, so submit on the manager
        // feeds this list.
        recyclerView.setAdapter((DelegateAdapter) listManager.adapter);
        ((ThemeController) this.themeStore$delegate.getValue()).attach(this, ViewTarget.of(getBinding().root.findViewById(2131363364)));
        LauncherBinder.bind(this, getBinding().root, new MethodReference(1, this.router, ActivityResultLauncher.class, "launch", "launch(Ljava/lang/Object;)V", 0, 15));
        // The callback is registered with the view's lifecycle owner, so the dispatcher removes it
        // when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), (OnBackPressedCallback) this.observer$delegate.getValue());
        // Bound last, after every object that render touches exists.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(), new MethodReference(1, this, SharedIntercityCurrentOrderDetailsFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/current/presentation/SharedIntercityCurrentOrderDetailsState;)V", 0, 16), new MethodReference(1, this, SharedIntercityCurrentOrderDetailsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/current/presentation/SharedIntercityCurrentOrderDetailsNews;)V", 0, 17));
    }

    /** The trip's title and rows, its first load's progress or failure, the pull's progress, the next stage's button. */
    public final void render(SharedIntercityOrderDetailsState state) {
        ToolbarHelper.setTitle(getToolbar(), getString(com.priravik.R.string.shared_intercity_trip_title, state.getOrderId()));
        // Data is checked first, so whenever the Loadable carries a trip the rows are shown,
        // whatever other state it has.
        SharedIntercityTrip trip = state.getTrip().getData();
        if (trip != null) {
            this.listManager.submit(new OrderDetailsRows().rows(trip, getResources()));
            this.controller.showContent();
        } else if (state.getTrip() instanceof Loadable.Failure) {
            // Only a failure without data shows the error text; String.valueOf turns a null
            // message into the text "null".
            this.controller.showError(String.valueOf(((Loadable.Failure) state.getTrip()).getError().getMessage()));
        } else {
            // Neither data nor failure means the first load is still running.
            this.controller.showLoading();
        }
        // The refreshing flag is applied on every render, apart from the content switch above, so
        // a pull shows progress over the rows.
        this.listManager.setRefreshing(state.getRefreshing());
        // No trip, or no stage after the trip's status, gives null and hides the button.
        SharedIntercityStage next = trip == null ? null : SharedIntercityStage.Companion.next(trip.getStatus());
        Button action = getBinding().bottomPanel.actionButton;
        action.setVisibility(next == null ? View.GONE : View.VISIBLE);
        if (next != null) {
            // START selects the start label, IN_PLACE the arrive label, and any other next stage
            // the drive label.
            action.setText(next == SharedIntercityStage.START ? com.priravik.R.string.shared_intercity_action_start
                    : next == SharedIntercityStage.IN_PLACE ? com.priravik.R.string.shared_intercity_action_arrive : com.priravik.R.string.shared_intercity_action_drive);
            // Each render installs a new listener capturing this render's trip, so a click always
            // uses the latest trip and its status.
            action.setOnClickListener(v -> {
                Bundle extras = new Bundle();
                extras.putString("status", trip.getStatus());
                // The action screen receives the trip's id and, in the extras, its current status
                // under the key status.
                TripScreens.open(this, new SharedIntercityOrderActionsFragment(), trip.getId(), extras);
            });
        }
    }

    /** The server's message on a removal; a failure with the trip shown says why. */
    public final void handleNews(SharedIntercityOrderDetailsNews news) {
        // Messages pass false and errors pass true to ToastUtils.show; any other news is ignored.
        if (news instanceof SharedIntercityOrderDetailsNews.ShowMessage) {
            ToastUtils.INSTANCE.show(requireContext(), ((SharedIntercityOrderDetailsNews.ShowMessage) news).getMessage(), false);
        } else if (news instanceof SharedIntercityOrderDetailsNews.ShowError) {
            ToastUtils.INSTANCE.show(requireContext(), ((SharedIntercityOrderDetailsNews.ShowError) news).getError().getMessage(), true);
        }
    }

    public final FragmentSharedIntercityCurrentOrderBinding getBinding() {
        return (FragmentSharedIntercityCurrentOrderBinding) this.binding$delegate.getValue(this, delegatedProperties[1]);
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
    }

    public final Toolbar getToolbar() {
        // The toolbar is looked up by id on every call and cast without a check.
        View toolbarView = getBinding().root.findViewById(2131363454);
        return (Toolbar) toolbarView;
    }

    @Override
    public final View getAnchorView() {
        // The bottom panel's root is returned as the anchor view.
        LinearLayout linearLayout = getBinding().bottomPanel.root;
        return linearLayout;
    }
}
