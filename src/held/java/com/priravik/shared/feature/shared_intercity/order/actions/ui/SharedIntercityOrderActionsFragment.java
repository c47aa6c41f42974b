package com.priravik.shared.feature.shared_intercity.order.actions.ui;

import android.os.Bundle;
import android.view.View;

import unnamed.AdapterBuilder;
import unnamed.AdapterDelegates;
import unnamed.AdapterFactoryLambda;
import unnamed.AdapterSettings;
import unnamed.AdapterSettingsBuilder;
import unnamed.BaseFragment;
import unnamed.BindingDelegate;
import unnamed.ClassReferences;
import unnamed.FeatureStore;
import unnamed.ItemCallbacks;
import unnamed.ItemDelegateBuilder;
import unnamed.ItemsAdapter;
import unnamed.MethodReference;
import unnamed.OrderActionItem;
import unnamed.OrderActionItemBinder;
import unnamed.OrderActionsBinding;
import unnamed.OrderActionsBindingLambda;
import unnamed.OrderActionsStoreLambda;
import unnamed.OrderActionsViewModel;
import unnamed.PropertyMetadata;
import unnamed.PropertyMetadataImpl;
import unnamed.StoreBinder;
import unnamed.StoreDelegate;
import unnamed.Stores;
import unnamed.ViewBindings;
import unnamed.ViewModelDelegate;
import unnamed.ViewModelLambda;

public final class SharedIntercityOrderActionsFragment extends BaseFragment {
    /**
     * Index 0 describes store and index 1 binding. Every getValue call must pass the matching
     * entry.
     */
    public static final PropertyMetadata[] delegatedProperties = {new PropertyMetadataImpl(SharedIntercityOrderActionsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"), new PropertyMetadataImpl(SharedIntercityOrderActionsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrderActionsBinding;")};
    public final ViewModelDelegate viewModel$delegate = new ViewModelDelegate(ClassReferences.of(OrderActionsViewModel.class), new ViewModelLambda(23, this));
    public final StoreDelegate store$delegate = Stores.delegate(null, new OrderActionsStoreLambda(this, 0), 3);
    public final BindingDelegate binding$delegate = ViewBindings.create(this, new OrderActionsBindingLambda(15, this));
    public final ItemsAdapter adapter;

    /**
     * The adapter is built once per fragment instance, so it outlives each view. E() detaches it
     * from the RecyclerView and onViewCreated reattaches it.
     */
    public SharedIntercityOrderActionsFragment() {
        super(2131558642);
        AdapterBuilder adapterBuilder = new AdapterBuilder(ItemCallbacks.DEFAULT);
        AdapterSettingsBuilder settingsBuilder = new AdapterSettingsBuilder();
        settingsBuilder.factory = new AdapterFactoryLambda(8);
        adapterBuilder.settings = new AdapterSettings(settingsBuilder);
        ItemDelegateBuilder delegateBuilder = new ItemDelegateBuilder();
        // Rows of type OrderActionItem are bound by OrderActionItemBinder, which holds a reference
        // to this fragment.
        delegateBuilder.itemClass = OrderActionItem.class;
        delegateBuilder.setLayout(2131558819);
        delegateBuilder.binder = new OrderActionItemBinder(26, this);
        adapter = AdapterDelegates.build(adapterBuilder, delegateBuilder, adapterBuilder);
    }

    @Override
    public final void E() {
        // The superclass runs first. Then the RecyclerView drops the adapter, so the discarded
        // view is not kept reachable through it.
        super.E();
        ((OrderActionsBinding) this.binding$delegate.getValue(delegatedProperties[1], this)).recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((OrderActionsBinding) this.binding$delegate.getValue(delegatedProperties[1], this)).recyclerView.setAdapter(this.adapter);
        // State goes to render and news goes to handleNews, both tied to the owner returned by
        // s().
        StoreBinder.bind(getStore(), s(), new MethodReference(1, this, SharedIntercityOrderActionsFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/actions/presentation/SharedIntercityOrderActionsState;)V", 0, 22), new MethodReference(1, this, SharedIntercityOrderActionsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/actions/presentation/SharedIntercityOrderActionsNews;)V", 0, 23));
    }

    public final FeatureStore getStore() {
        return (FeatureStore) this.store$delegate.getValue(delegatedProperties[0], this);
    }
}
