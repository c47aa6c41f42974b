/*
 * Shows the list of shared intercity orders with search, a create button and a toolbar, and
 * connects them to a store. Taps, search changes and item clicks become messages passed to
 * store.accept. The store answers through StoreBindings with states, which render draws, and with
 * one-off news, which handleNews turns into navigation. onViewCreated sets up the toolbar, list
 * and button before binding the store to the view lifecycle owner. A result from the form screen
 * asks the store to load again.
 */
package com.priravik.shared.feature.shared_intercity.orders.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.priravik.driver.feature.text.ScrollingTextView;
import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrdersBinding;
import com.priravik.shared.feature.shared_intercity.orders.presentation.SharedIntercityOrdersMessage;
import com.priravik.shared.feature.shared_intercity.orders.presentation.SharedIntercityOrdersNews;
import com.priravik.shared.feature.shared_intercity.orders.presentation.SharedIntercityOrdersState;
import com.priravik.shared.feature.shared_intercity.orders.presentation.SharedIntercityOrdersStoreFactory;
import com.priravik.tea.Loadables;
import com.priravik.tea.Store;
import com.priravik.tea.StoreDelegates;
import com.priravik.tea.StoreBindings;
import com.priravik.driver.widget.PriravikProgressBar;

import adapter.DelegateAdapter;

import common.BackPressKt;
import common.ToolbarViewIds;

import design.ColorIds;
import design.DrawableIds;

import feedback.MessagesKt;

import drawables.TintKt;

import host.CreateButtonHost;

import app.ui.resources.LayoutIds;
import intercity.MenuIds;
import intercity.ViewIds;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import routing.NavigateKt;

import app.orders2.OrderAdapterKt;
import orderlist.SharedIntercityOrder;

import search.SearchQuery;

import com.priravik.driver.extensions.SearchViewExtensionsKt;

import app.ui.resources.StringIds;

import toolbar.ToolbarActionsFeature;
import toolbar.ToolbarProgressBinder;
import toolbar.ToolbarProgressFeature;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
/**
 * Implements CreateButtonHost through getContentView and getCreateButton, which expose the root
 * view and the create button to the host.
 */
public final class SharedIntercityOrdersFragment extends Fragment implements CreateButtonHost {

    // Property references backing the delegated store and binding properties.
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(SharedIntercityOrdersFragment.class, "store",
            "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(SharedIntercityOrdersFragment.class, "binding",
            "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrdersBinding;",
            0)};

    /**
     * The store comes from SharedIntercityOrdersStoreFactory with this fragment as its argument;
     * the delegate decides when that lambda runs, and getStore reads it through slot 0 of the
     * property array.
     */
    private final ReadOnlyProperty store$delegate;

    /**
     * The binding factory reads requireView, so a binding can be built only while the fragment has
     * a view.
     */
    private final ViewBindingProperty binding$delegate;

    /**
     * Built once per fragment instance, so it outlives each view it is attached to; onDestroyView
     * detaches it again.
     */
    private final DelegateAdapter ordersAdapter;

    public SharedIntercityOrdersFragment() {
        super(LayoutIds.fragmentSharedIntercityOrders);
        SharedIntercityOrdersFragment fragment = this;
        // The lambda captures the fragment, so the factory receives this instance whenever the
        // delegate creates the store.
        store$delegate = StoreDelegates.retainedStore(null, () -> createStore(fragment));
        binding$delegate = FragmentViewBindings.viewBindingFragment(this,
                given -> createBinding(this, (SharedIntercityOrdersFragment) given));
        // Mask 1 leaves the first argument at its default. Item clicks become OrderClicked
        // messages, while text actions return without sending anything.
        ordersAdapter = OrderAdapterKt.createOrdersAdapter$default(null,
                given -> handleOrderClick(this, (SharedIntercityOrder) given),
                given -> handleTextAction((String) given), 1, null);
    }

    private static final Store createStore(SharedIntercityOrdersFragment fragment) {
        return SharedIntercityOrdersStoreFactory.create(fragment);
    }

    public static FragmentSharedIntercityOrdersBinding createBinding(SharedIntercityOrdersFragment fragment,
            SharedIntercityOrdersFragment it) {
        return binding_delegate$lambda$0(fragment, it);
    }

    public static Unit handleOrderClick(SharedIntercityOrdersFragment fragment, SharedIntercityOrder order) {
        return ordersAdapter$lambda$3(fragment, order);
    }

    public static Unit handleTextAction(String text) {
        return ordersAdapter$lambda$5(text);
    }

    /**
     * These static bridges let the anonymous listeners, NewsHandler and StateRenderer reach the
     * private store, handleNews and render.
     */
    public static final Store access$getStore(SharedIntercityOrdersFragment fragment) {
        return fragment.getStore();
    }

    public static final void access$handleNews(SharedIntercityOrdersFragment fragment, SharedIntercityOrdersNews news) {
        fragment.handleNews(news);
    }

    public static final void access$render(SharedIntercityOrdersFragment fragment, SharedIntercityOrdersState state) {
        fragment.render(state);
    }

    /**
     * Index 0 of the property array is the store entry, and index 1 in getBinding is the binding
     * entry.
     */
    private final Store getStore() {
        return (Store) this.store$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final FragmentSharedIntercityOrdersBinding getBinding() {
        return (FragmentSharedIntercityOrdersBinding) this.binding$delegate.getValue(this, $$delegatedProperties[1]);
    }

    private static final FragmentSharedIntercityOrdersBinding binding_delegate$lambda$0(
            SharedIntercityOrdersFragment sharedIntercityOrdersFragment,
            SharedIntercityOrdersFragment sharedIntercityOrdersFragment2) {
        // Both parameters are the fragment, but only the first is used, and the binding is always
        // built from its current root view.
        return FragmentSharedIntercityOrdersBinding.bind(sharedIntercityOrdersFragment.requireView());
    }

    private static final Unit ordersAdapter$lambda$3(SharedIntercityOrdersFragment sharedIntercityOrdersFragment,
            SharedIntercityOrder order) {
        // Each click passes the order unchanged, and any navigation that follows comes back from
        // the store through handleNews.
        sharedIntercityOrdersFragment.getStore().accept(new SharedIntercityOrdersMessage.Ui.OrderClicked(order));
        return Unit.INSTANCE;
    }

    private static final Unit ordersAdapter$lambda$5(String str) {
        return Unit.INSTANCE;
    }

    private final LinearProgressIndicator getProgressBar() {
        // The progress indicator and the toolbar are looked up by id under the binding root on
        // every call rather than kept, so they always belong to the current view.
        View findViewById = getBinding().getRoot().findViewById(ToolbarViewIds.progressIndicator);
        return (LinearProgressIndicator) findViewById;
    }

    private final Toolbar getToolbar() {
        View findViewById = getBinding().getRoot().findViewById(ToolbarViewIds.toolbar);
        return (Toolbar) findViewById;
    }

    private final void setupToolbar() {
        // The menu must be inflated before its search item can be found.
        getToolbar().inflateMenu(MenuIds.sharedIntercityOrders);
        MenuItem findItem = getToolbar().getMenu().findItem(ViewIds.search);
        setupSearchMenu(findItem);
        Context requireContext = requireContext();
        ToolbarProgressBinder progressBinder = ToolbarProgressFeature.get(requireContext).getProgressBinder();
        Toolbar toolbar = getToolbar();
        PriravikProgressBar progressBar = getBinding().vFullscreenProgressbar;
        progressBinder.bindProgress(this, toolbar, progressBar);
        Context requireContext2 = requireContext();
        ToolbarActionsFeature.get(requireContext2).getActionsBinder().bindActions(this, getToolbar());
        // The title view is cast to ScrollingTextView, given the title text, and then passed to
        // setupNavigation, so tapping it also navigates back.
        TextView textView = (ScrollingTextView) getToolbar().findViewById(ToolbarViewIds.title);
        textView.setText(requireContext().getString(StringIds.sharedIntercityOrdersTitle));
        Toolbar toolbar2 = getToolbar();
        setupNavigation(toolbar2, textView);
    }

    private final void setupSearchMenu(final MenuItem menuItem) {
        final SearchView searchView;
        View actionView = menuItem.getActionView();
        // An action view that is not a SearchView leaves the item with no query or expand
        // listeners.
        if (actionView instanceof SearchView) {
            searchView = (SearchView) actionView;
        } else {
            searchView = null;
        }
        if (searchView == null) {
            return;
        }
        // Integer.MAX_VALUE lifts SearchView's width cap so the field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(StringIds.searchHint));
        SearchViewExtensionsKt.applyStyle(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Every text change sends the full current text, and a null query is sent as empty
                // text.
                SharedIntercityOrdersFragment.access$getStore(SharedIntercityOrdersFragment.this)
                        .accept(new SharedIntercityOrdersMessage.Ui.QueryChanged(
                                new SearchQuery.Text(query == null ? "" : query)));
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit handling to SearchView; the query has already
                // reached the store while the user typed.
                return false;
            }
        });
        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            // Collapses the search item on back press while it is expanded.
            private final CollapseSearchBackCallback backCallback;

            {
                // The callback is created and registered once, when this listener is built.
                // Because it is tied to the view lifecycle owner, it is removed with the view, and
                // expand and collapse only toggle it.
                backCallback = new CollapseSearchBackCallback(menuItem);
                OnBackPressedDispatcher dispatcher = SharedIntercityOrdersFragment.this.requireActivity()
                        .getOnBackPressedDispatcher();
                LifecycleOwner viewLifecycleOwner = SharedIntercityOrdersFragment.this.getViewLifecycleOwner();
                dispatcher.addCallback(viewLifecycleOwner, backCallback);
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing sends SearchQuery.Empty, while expanding sends an empty Text query,
                // so the store can tell a closed search from an open but blank one.
                SharedIntercityOrdersFragment.access$getStore(SharedIntercityOrdersFragment.this)
                        .accept(new SharedIntercityOrdersMessage.Ui.QueryChanged(SearchQuery.Empty.INSTANCE));
                // Disabling the callback on collapse hands back presses to the other handlers
                // again.
                this.backCallback.setEnabled(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                SharedIntercityOrdersFragment.access$getStore(SharedIntercityOrdersFragment.this)
                        .accept(new SharedIntercityOrdersMessage.Ui.QueryChanged(new SearchQuery.Text("")));
                // The callback is enabled only while the search is expanded, so a back press
                // closes the search first.
                this.backCallback.setEnabled(true);
                return true;
            }
        });
    }

    private final void setupNavigation(Toolbar toolbar, View view) {
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), DrawableIds.arrowBack);
        ColorStateList valueOf = ColorStateList.valueOf(requireContext().getColor(ColorIds.navigationIconTint));
        toolbar.setNavigationIcon(TintKt.tintDrawable(drawable, valueOf));
        // The navigation icon and the title view both run the same onPriravikBackPressed action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SharedIntercityOrdersFragment.setupNavigation$lambda$9(SharedIntercityOrdersFragment.this, view2);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SharedIntercityOrdersFragment.setupNavigation$lambda$10(SharedIntercityOrdersFragment.this, view2);
            }
        });
    }

    private static final void setupNavigation$lambda$9(SharedIntercityOrdersFragment sharedIntercityOrdersFragment, View view) {
        BackPressKt.onPriravikBackPressed(sharedIntercityOrdersFragment);
    }

    private static final void setupNavigation$lambda$10(SharedIntercityOrdersFragment sharedIntercityOrdersFragment, View view) {
        BackPressKt.onPriravikBackPressed(sharedIntercityOrdersFragment);
    }

    private final void setupCreateButton() {
        getBinding().createSharedIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SharedIntercityOrdersFragment.setupCreateButton$lambda$11(SharedIntercityOrdersFragment.this, view);
            }
        });
    }

    private static final void setupCreateButton$lambda$11(SharedIntercityOrdersFragment sharedIntercityOrdersFragment, View view) {
        // Create taps only notify the store; the form opens only if the store answers with
        // OpenOrderForm news.
        sharedIntercityOrdersFragment.getStore().accept(SharedIntercityOrdersMessage.Ui.CreateClicked.INSTANCE);
    }

    private final void setupList() {
        // The long-lived adapter is attached to each new view here and detached in onDestroyView.
        getBinding().rvOrders.setAdapter(this.ordersAdapter);
        // With no item animator, updates from submitList redraw without change animations.
        getBinding().rvOrders.setItemAnimator(null);
        // Up to six off-screen item views are kept ready for reuse without rebinding.
        getBinding().rvOrders.setItemViewCacheSize(6);
    }

    private final void handleNews(SharedIntercityOrdersNews news) {
        if (news instanceof SharedIntercityOrdersNews.OpenOrderForm) {
            // Mask 254 defaults every argument except orderId. The form therefore opens with
            // orderId -1, no waypoints, carId -1, zero seats and price, dateStart -1 and an empty
            // comment; the 0 and null values written here are replaced.
            NavigateKt.navigate(this, OrderActions.ActionFactory.createWithDefaults$default(OrderActions.factory,
                    -1L, null, null, 0L, 0, 0L, 0, null, 254, null));
            return;
        }
        if (news instanceof SharedIntercityOrdersNews.OpenOnboarding) {
            // Onboarding always opens with type FIRST.
            NavigateKt.navigate(this, OrderActions.factory.createOnboarding("FIRST"));
            return;
        }
        if (news instanceof SharedIntercityOrdersNews.OpenOrder) {
            throw new NotImplementedError();
        }
        // A news type not matched above ends in NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    private final void render(SharedIntercityOrdersState state) {
        // The progress indicator follows the loading flag alone, so it is hidden on both success
        // and error.
        if (Loadables.isLoading(state.getOrders())) {
            getProgressBar().show();
        } else {
            getProgressBar().hide();
        }
        Exception error = Loadables.errorOrNull(state.getOrders());
        if (error != null) {
            // An IOException selects the network message, and any other exception selects the
            // generic one; after the message is shown, ErrorShown reports this to the store.
            int messageId = error instanceof IOException ? StringIds.errorNetwork : StringIds.errorUnknown;
            MessagesKt.showError(this, requireContext().getString(messageId));
            getStore().accept(SharedIntercityOrdersMessage.Ui.ErrorShown.INSTANCE);
        }
        // The list and the empty label change only on success, so the last list shown stays
        // visible while loading or after an error.
        if (Loadables.isSuccess(state.getOrders())) {
            View rvOrders = getBinding().rvOrders;
            Collection collection = (Collection) state.getOrders().getData();
            // Visibility 0 is VISIBLE and 8 is GONE. Non-empty data gives 0 to the list and 8 to
            // the label, while null or empty data gives the reverse; for example, an empty list
            // hides rvOrders and shows tvEmptyList.
            rvOrders.setVisibility((collection != null && !collection.isEmpty() ? 0 : 1) == 0 ? 0 : 8);
            View tvEmptyList = getBinding().tvEmptyList;
            Collection collection1 = (Collection) state.getOrders().getData();
            tvEmptyList.setVisibility((collection1 != null && !collection1.isEmpty() ? 0 : 1) == 0 ? 8 : 0);
            this.ordersAdapter.submitList((List) state.getOrders().getData());
        }
        // The background is only ever set here; a later state that is not opaque does not reset
        // it.
        if (state.isOpaque()) {
            getBinding().getRoot().setBackgroundColor(requireContext().getColor(ColorIds.screenBackground));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setAdapter(null) unregisters the RecyclerView from the adapter, so the adapter, which
        // outlives the view, does not keep the old view reachable.
        getBinding().rvOrders.setAdapter(null);
    }

    @Override
    public View getContentView() {
        // requireView throws when the fragment has no view, so callers get the root only while the
        // view exists.
        View requireView = requireView();
        return requireView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupList();
        setupCreateButton();
        // A trip the form created or saved shows once the list loads again.
        getParentFragmentManager().setFragmentResultListener("shared_intercity_form", getViewLifecycleOwner(),
                (key, result) -> getStore().accept(SharedIntercityOrdersMessage.Load.INSTANCE));
        Store store = getStore();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Binding comes last, after the toolbar, list and button that render writes into are set
        // up; states go to StateRenderer and news to NewsHandler for this view's lifecycle owner.
        StoreBindings.bind(store, viewLifecycleOwner, new StateRenderer(this), new NewsHandler(this));
    }

    @Override
    public MaterialButton getCreateButton() {
        // This is the same button that setupCreateButton wires to send CreateClicked.
        MaterialButton materialButton = getBinding().createSharedIntercity;
        return materialButton;
    }
}
