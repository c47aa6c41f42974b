package com.priravik.feature.order_list.filter_tariff.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityFilterTariffBinding;
import unnamed.AdapterFactory;
import unnamed.BackPressMethodRef;
import unnamed.BoundMethodRef;
import unnamed.DelegateAdapter;
import unnamed.FilterTariffBindingInflater;
import unnamed.FilterTariffProvider;
import unnamed.IndexedClickListener;
import unnamed.IndexedDividerRule;
import unnamed.LazyValue;
import unnamed.MutablePropertyRef;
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
import unnamed.ViewUtils;

public final class FilterTariffActivity extends TaxseeActivity {
    /**
     * Index 0 is the store and index 1 is the binding. onCreate reads both by position.
     */
    public static final PropertyRef[] bindingProperties = {new ReadOnlyPropertyRef(FilterTariffActivity.class, "store", "getStore()Lcom/priravik/tea/Store;"),
            new MutablePropertyRef(FilterTariffActivity.class, "binding",
            "getBinding()Lcom/priravik/feature/order_list/impl/databinding/ActivityFilterTariffBinding;")};
    /**
     * This field is static, so one factory is shared by every instance of this activity.
     */
    public static final AdapterFactory adapterFactory = new AdapterFactory();
    /**
     * Field initializers run before the constructor body, so both delegates exist before adapter
     * is assigned.
     */
    public final StoreDelegate storeDelegate = Stores.delegate(null, new FilterTariffProvider(this, 0), 3);
    public final ViewBindingDelegate bindingDelegate = new ViewBindingDelegate();
    public final LazyValue adapter;

    public FilterTariffActivity() {
        FilterTariffProvider adapterProvider = new FilterTariffProvider(this, 1);
        // The adapter is only created on the first getValue(), which happens in onCreate.
        adapter = new LazyValue(adapterProvider);
    }

    public final ActivityFilterTariffBinding getBinding() {
        PropertyRef property = bindingProperties[1];
        return (ActivityFilterTariffBinding) bindingDelegate.getValue(property, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFilterTariffBinding binding = (ActivityFilterTariffBinding) ViewBindings.inflate(this,
                FilterTariffBindingInflater.INSTANCE, 12);
        // If inflation gives null, setup stops before any view or store wiring.
        if (binding == null) {
            return;
        }
        PropertyRef[] properties = bindingProperties;
        PropertyRef property = properties[1];
        // This must precede the getBinding() calls below.
        bindingDelegate.setValue(property, binding);
        View view = getBinding().rootView.findViewById(2131363454);
        view.getClass();
        Toolbar toolbar = (Toolbar) view;
        String title = getString(2132017829);
        // These getClass() calls act as null checks on the toolbar view and the title string.
        title.getClass();
        Toolbars.setupWithTitle(12,
                new BackPressMethodRef(0, this, TaxseeBackPress.class, "onPriravikBackPressed",
                "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 28), toolbar, null, title);
        // The divider decoration is added before the adapter is set.
        getBinding().recyclerView.addItemDecoration(ViewUtils.createDividerDecoration(this, 0, 0, new IndexedDividerRule(17), 6));
        // This first getValue() builds the adapter.
        getBinding().recyclerView.setAdapter((DelegateAdapter) adapter.getValue());
        getBinding().applyButton.setOnClickListener(new IndexedClickListener(0, this));
        // The store is bound last, once the list and apply button are wired.
        StoreBindings.bind((Store) storeDelegate.getValue(properties[0], this), this,
                new BoundMethodRef(1, this, FilterTariffActivity.class, "render",
                "render(Lcom/priravik/feature/order_list/filter_tariff/presentation/FilterTariffState;)V", 0, 20),
                new BoundMethodRef(1, this, FilterTariffActivity.class, "handleNews",
                "handleNews(Lcom/priravik/feature/order_list/filter_tariff/presentation/FilterTariffNews;)V", 0, 21));
    }
}
