/*
 * Shows one shared intercity trip as a list of rows, with a toolbar, two buttons and a listener
 * for the shared_intercity_form fragment result. onViewCreated builds the toolbar, a
 * ContentController, the button listeners and a ListManager, then binds the store last so render
 * finds them all ready. render sets the title, fills the list from a single shared
 * OrderDetailsRows, switches the controller between content, error and loading, and enables the
 * primary button only while a trip is loaded. getTrip reads the store's current state directly, so
 * code outside render can reach the trip.
 */
package com.priravik.shared.feature.shared_intercity.order.details.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.shared.feature.shared_intercity.order.AnchorViewProvider;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import kotlin.jvm.internal.Reflection;
import com.priravik.shared.feature.shared_intercity.order.ContentController;
import com.priravik.tea.Store;
import com.priravik.shared.feature.shared_intercity.order.details.ui.FormResultListener;
import adapter.DelegateAdapter;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.priravik.shared.feature.shared_intercity.order.ListManager;
import com.priravik.MethodReference;
import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrderDetailsBinding;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.shared.feature.shared_intercity.order.ProviderLambda;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import androidx.fragment.app.FragmentViewModelLazyKt;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.shared.feature.shared_intercity.order.OrderDetailsRows;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsNews;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsState;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityTrip;
import com.priravik.tea.Loadable;
import com.priravik.shared.feature.shared_intercity.order.ViewModelLambda;

public final class SharedIntercityOrderDetailsFragment extends Fragment implements AnchorViewProvider {
    /**
     * Index 0 describes store and index 1 describes binding; getStore and getBinding read by these
     * indices.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(SharedIntercityOrderDetailsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(SharedIntercityOrderDetailsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrderDetailsBinding;", 0)};
    /**
     * Set in onViewCreated and cleared in onDestroyView, so both are null while the fragment has
     * no view.
     */
    public ContentController controller;
    public ListManager listManager;
    /**
     * The view model is resolved on the first getViewModel call, not at construction.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderDetailsViewModel.class), new ViewModelLambda(24, this), null);
    /**
     * The store is built by OrderDetailsLambda with this fragment when getStore first reads it.
     */
    public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new OrderDetailsLambda(this, 3));
    public final ViewBindingProperty binding$delegate = FragmentViewBindings.viewBindingFragment(this, new OrderDetailsViewLambda(this, 0));
    /**
     * Created on first use and cast to OrderDetailsRows in render, so one instance builds the rows
     * for every render of this fragment.
     */
    public final Lazy dataSource$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderLambda(2));

    public SharedIntercityOrderDetailsFragment() {
        super(2131558643);
    }

    @Override
    public final void onDestroyView() {
        // Same effect as the superclass implementation.
        super.onDestroyView();
        // Clearing the adapter drops the recycler view's hold on the adapter owned by the list
        // manager.
        getBinding().recyclerView.setAdapter(null);
        this.controller = null;
        this.listManager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View toolbarView = getBinding().root.findViewById(2131363454);
        Toolbar it = (Toolbar) toolbarView;
        // The title starts empty and is set by each render from the state's order id.
        ToolbarHelper.setUp(it, "", new OrderDetailsLambda(this, 1), null);
        // setup runs before the controller is stored, so render never reaches a controller that is
        // not set up.
        ContentController contentController = new ContentController(getBinding().contentContainer, new OrderDetailsLambda(this, 0), new OrderDetailsLambda(this, 2), 12);
        contentController.setup();
        this.controller = contentController;
        // Both buttons use OrderDetailsClickListener, told apart by the index 0 or 1.
        getBinding().primaryButton.setOnClickListener(new OrderDetailsClickListener(this, 0));
        getBinding().secondaryButton.setOnClickListener(new OrderDetailsClickListener(this, 1));
        // The listener is tied to the view's lifecycle owner, so a result under this key is
        // delivered only while the view is at least started, and the listener is removed when the
        // view is destroyed.
        getParentFragmentManager().setFragmentResultListener("shared_intercity_form", getViewLifecycleOwner(), new FormResultListener(24, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        ListManager listManager = new ListManager(this, recyclerView, getBinding().swipeRefresh, new OrderDetailsViewLambda(this, 1), new OrderDetailsViewLambda(this, 2));
        // With no item animator, the list is redrawn on each render without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter((DelegateAdapter) listManager.adapter);
        this.listManager = listManager;
        // Bound last, after the controller and list manager that render uses exist.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(), new MethodReference(1, this, SharedIntercityOrderDetailsFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/details/presentation/SharedIntercityOrderDetailsState;)V", 0, 24), new MethodReference(1, this, SharedIntercityOrderDetailsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/details/presentation/SharedIntercityOrderDetailsNews;)V", 0, 25));
    }

    /** The trip's title and rows, its first load's progress or failure, the pull's progress. */
    public final void render(SharedIntercityOrderDetailsState state) {
        Toolbar toolbar = getBinding().root.findViewById(2131363454);
        ToolbarHelper.setTitle(toolbar, getString(com.priravik.R.string.shared_intercity_trip_title, state.getOrderId()));
        SharedIntercityTrip trip = state.getTrip().getData();
        if (trip != null) {
            // Data is checked first, so whenever the Loadable carries a trip the rows are shown,
            // whatever other state it has.
            this.listManager.submit(((OrderDetailsRows) this.dataSource$delegate.getValue()).rows(trip, getResources()));
            this.controller.showContent();
        } else if (state.getTrip() instanceof Loadable.Failure) {
            // Only a failure without data shows the error text; String.valueOf turns a null
            // message into the text "null".
            this.controller.showError(String.valueOf(((Loadable.Failure) state.getTrip()).getError().getMessage()));
        } else {
            this.controller.showLoading();
        }
        // The refreshing flag is applied on every render, apart from the content switch, so a pull
        // shows progress over the rows.
        this.listManager.setRefreshing(state.getRefreshing());
        // The primary button is disabled while loading or after a failed first load, for example;
        // the secondary button is not changed by render.
        getBinding().primaryButton.setEnabled(trip != null);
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

    /** The trip as last loaded, or null. */
    public final SharedIntercityTrip getTrip() {
        // Reads the store's state at the time of the call, not the state last passed to render.
        return ((SharedIntercityOrderDetailsState) getStore().getState()).getTrip().getData();
    }

    public final OrderDetailsViewModel getViewModel() {
        return (OrderDetailsViewModel) this.viewModel$delegate.getValue();
    }

    public final FragmentSharedIntercityOrderDetailsBinding getBinding() {
        return (FragmentSharedIntercityOrderDetailsBinding) this.binding$delegate.getValue(this, delegatedProperties[1]);
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final View getAnchorView() {
        // The bottom bar is returned as the anchor view.
        return getBinding().bottomBar;
    }
}
