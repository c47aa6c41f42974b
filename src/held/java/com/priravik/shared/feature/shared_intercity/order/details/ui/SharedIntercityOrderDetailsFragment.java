package com.priravik.shared.feature.shared_intercity.order.details.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AnchorViewProvider;
import unnamed.BindingDelegate;
import unnamed.ClassReferences;
import unnamed.ContentController;
import unnamed.FeatureStore;
import unnamed.FormResultListener;
import unnamed.ItemsAdapter;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.ListManager;
import unnamed.MethodReference;
import unnamed.OrderDetailsBinding;
import unnamed.OrderDetailsClickListener;
import unnamed.OrderDetailsLambda;
import unnamed.OrderDetailsViewLambda;
import unnamed.OrderDetailsViewModel;
import unnamed.PropertyMetadata;
import unnamed.PropertyMetadataImpl;
import unnamed.ProviderLambda;
import unnamed.StoreBinder;
import unnamed.StoreDelegate;
import unnamed.Stores;
import unnamed.ToolbarNavigation;
import unnamed.ViewBindings;
import unnamed.ViewModelDelegate;
import unnamed.ViewModelLambda;

public final class SharedIntercityOrderDetailsFragment extends Fragment implements AnchorViewProvider {
    /**
     * Index 0 describes store and index 1 binding. getStore and getBinding rely on that order.
     */
    public static final PropertyMetadata[] delegatedProperties = {new PropertyMetadataImpl(SharedIntercityOrderDetailsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"), new PropertyMetadataImpl(SharedIntercityOrderDetailsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrderDetailsBinding;")};
    public ContentController controller;
    /**
     * Both fields are view-scoped. They are assigned in onViewCreated and set to null in E().
     */
    public ListManager listManager;
    public final ViewModelDelegate viewModel$delegate = new ViewModelDelegate(ClassReferences.of(OrderDetailsViewModel.class), new ViewModelLambda(24, this));
    public final StoreDelegate store$delegate = Stores.delegate(null, new OrderDetailsLambda(this, 3), 3);
    public final BindingDelegate binding$delegate = ViewBindings.create(this, new OrderDetailsViewLambda(this, 0));
    public final LazyValue dataSource$delegate = Lazies.create(LazyMode.NONE, new ProviderLambda(2));

    public SharedIntercityOrderDetailsFragment() {
        super(2131558643);
    }

    @Override
    public final void E() {
        // Same effect as the superclass implementation.
        G0 = true;
        // listManager's adapter is detached before the references are dropped, so the discarded
        // RecyclerView is not kept reachable through it.
        getBinding().recyclerView.setAdapter(null);
        this.controller = null;
        this.listManager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View toolbarView = getBinding().root.findViewById(2131363454);
        Toolbar it = (Toolbar) toolbarView;
        ToolbarNavigation.setup(10, new OrderDetailsLambda(this, 1), it, null, "");
        ContentController contentController = new ContentController(getBinding().contentContainer, new OrderDetailsLambda(this, 0), new OrderDetailsLambda(this, 2), 12);
        contentController.setup();
        // controller is stored only after setup() returns, so it is never seen before it is set
        // up.
        this.controller = contentController;
        getBinding().primaryButton.setOnClickListener(new OrderDetailsClickListener(this, 0));
        getBinding().secondaryButton.setOnClickListener(new OrderDetailsClickListener(this, 1));
        o().g0("shared_intercity_form", s(), new FormResultListener(24, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        ListManager listManager = new ListManager(this, recyclerView, getBinding().swipeRefresh, new OrderDetailsViewLambda(this, 1), new OrderDetailsViewLambda(this, 2));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter((ItemsAdapter) listManager.adapter);
        // listManager is assigned only after its adapter is attached to the RecyclerView.
        this.listManager = listManager;
        // The store is bound last, so controller and listManager are set before the first state
        // reaches render.
        StoreBinder.bind(getStore(), s(), new MethodReference(1, this, SharedIntercityOrderDetailsFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/details/presentation/SharedIntercityOrderDetailsState;)V", 0, 24), new MethodReference(1, this, SharedIntercityOrderDetailsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/details/presentation/SharedIntercityOrderDetailsNews;)V", 0, 25));
    }

    /**
     * The view model is resolved through viewModel$delegate on first access.
     */
    public final OrderDetailsViewModel getViewModel() {
        return (OrderDetailsViewModel) this.viewModel$delegate.getValue();
    }

    public final OrderDetailsBinding getBinding() {
        return (OrderDetailsBinding) this.binding$delegate.getValue(delegatedProperties[1], this);
    }

    public final FeatureStore getStore() {
        return (FeatureStore) this.store$delegate.getValue(delegatedProperties[0], this);
    }

    @Override
    public final View getAnchorView() {
        return getBinding().bottomBar;
    }
}
