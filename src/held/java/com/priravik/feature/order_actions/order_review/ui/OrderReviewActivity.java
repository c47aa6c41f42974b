package com.priravik.feature.order_actions.order_review.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityOrderReviewBinding;
import unnamed.AdapterBuilder;
import unnamed.Adapters;
import unnamed.BackPressFunctionRef;
import unnamed.BoundFunctionRef;
import unnamed.ConfiguredDiffCallback;
import unnamed.DelegateAdapter;
import unnamed.DiffConfig;
import unnamed.DiffStrategies;
import unnamed.IndexedClickListener;
import unnamed.IndexedLambda;
import unnamed.IndexedTextWatcher;
import unnamed.ItemDelegateSpec;
import unnamed.LazyValue;
import unnamed.MergedCompanion;
import unnamed.MutablePropertyRef;
import unnamed.OrderReviewBindingInflater;
import unnamed.OrderReviewCheckedListener;
import unnamed.OrderReviewItem;
import unnamed.OrderReviewItemCallback;
import unnamed.OrderReviewProvider;
import unnamed.PropertyRef;
import unnamed.ReadOnlyPropertyRef;
import unnamed.Store;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.Stores;
import unnamed.TaxseeActivity;
import unnamed.TaxseeBackPress;
import unnamed.Toolbars;
import unnamed.ViewBindingDelegate;
import unnamed.ViewBindings;

public final class OrderReviewActivity extends TaxseeActivity {
    /**
     * Index 0 is the store and index 1 is the binding. getBinding and getStore read these by
     * position, so the order must stay fixed.
     */
    public static final PropertyRef[] bindingProperties = {new ReadOnlyPropertyRef(OrderReviewActivity.class, "store", "getStore()Lcom/priravik/tea/Store;"),
            new MutablePropertyRef(OrderReviewActivity.class, "binding",
            "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityOrderReviewBinding;")};
    public static final MergedCompanion Companion = new MergedCompanion(21);
    public boolean isSent;
    public final LazyValue viewModel;
    public final StoreDelegate storeDelegate;
    public final ViewBindingDelegate bindingDelegate;
    public final DelegateAdapter adapter;

    public OrderReviewActivity() {
        OrderReviewProvider viewModelProvider = new OrderReviewProvider(this, 0);
        viewModel = new LazyValue(viewModelProvider);
        storeDelegate = Stores.delegate(null, new OrderReviewProvider(this, 1), 3);
        bindingDelegate = new ViewBindingDelegate();
        // The adapter is built in the constructor, before any view exists, and is attached to the
        // list in onCreate.
        AdapterBuilder adapterBuilder = new AdapterBuilder(DiffStrategies.DEFAULT);
        DiffConfig diffConfig = new DiffConfig();
        // Diffing uses two checks: itemsComparator for item identity, then contentsComparator for
        // whether an item must be rebound.
        diffConfig.itemsComparator = new IndexedLambda(23);
        diffConfig.contentsComparator = new OrderReviewItemCallback(this, 0);
        adapterBuilder.diffCallback = new ConfiguredDiffCallback(diffConfig);
        ItemDelegateSpec itemSpec = new ItemDelegateSpec();
        // This delegate handles only OrderReviewItem entries, bound through the binder callback.
        itemSpec.itemClass = OrderReviewItem.class;
        itemSpec.setLayout(2131558784);
        itemSpec.binder = new OrderReviewItemCallback(this, 1);
        adapter = Adapters.build(adapterBuilder, itemSpec, adapterBuilder);
    }

    public final ActivityOrderReviewBinding getBinding() {
        PropertyRef property = bindingProperties[1];
        return (ActivityOrderReviewBinding) bindingDelegate.getValue(property, this);
    }

    /**
     * The store is resolved through the delegate, keyed by the property at index 0.
     */
    public final Store getStore() {
        PropertyRef property = bindingProperties[0];
        return (Store) storeDelegate.getValue(property, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityOrderReviewBinding binding = (ActivityOrderReviewBinding) ViewBindings.inflate(this,
                OrderReviewBindingInflater.INSTANCE, 12);
        // If inflation gives null, all setup is skipped, including the store binding.
        if (binding == null) {
            return;
        }
        PropertyRef property = bindingProperties[1];
        // This must precede every getBinding() call below.
        bindingDelegate.setValue(property, binding);
        View view = getBinding().rootView.findViewById(2131363454);
        // This works as a null check on the toolbar lookup.
        view.getClass();
        Toolbars.setupWithTitleRes((Toolbar) view, 2132017256,
                new BackPressFunctionRef(0, this, TaxseeBackPress.class, "onPriravikBackPressed",
                "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 7), null, 12);
        getBinding().reviewCheck.setOnCheckedChangeListener(new OrderReviewCheckedListener(0, this));
        getBinding().commentInput.addTextChangedListener(new IndexedTextWatcher(11, this));
        getBinding().sendButton.setOnClickListener(new IndexedClickListener(14, this));
        // Up to 6 off-screen item views are kept without rebinding. The item animator is removed
        // so diff updates apply without change animations.
        getBinding().recyclerView.setItemViewCacheSize(6);
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(adapter);
        // The store is bound last, after the list and input listeners exist.
        StoreBindings.bind(getStore(), this,
                new BoundFunctionRef(1, this, OrderReviewActivity.class, "render",
                "render(Lcom/priravik/feature/order_actions/order_review/presentation/OrderReviewState;)V", 0, 11),
                new BoundFunctionRef(1, this, OrderReviewActivity.class, "handleNews",
                "handleNews(Lcom/priravik/feature/order_actions/order_review/presentation/OrderReviewNews;)V", 0, 12));
    }
}
