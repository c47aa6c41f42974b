/*
 * Sets up a tariff filter screen with a recycler list, divider decorations, a lazily built
 * DelegateAdapter and an apply button. The toolbar's navigation goes through the shared back-press
 * handler. onCreate must put the binding into the not-null delegate before any getBinding call. It
 * then wires the views and finally binds the retained store, so that render gets states and
 * handleNews gets news. The store and binding delegates are created at field initialisation, while
 * the adapter lazy is set up in the constructor and only built when the list first reads it.
 */
package com.priravik.feature.order_list.filter_tariff.ui;

import decoration.DividerDecorations;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.order_list.impl.databinding.ActivityFilterTariffBinding;
import com.priravik.feature.order_list.filter_tariff.ui.AdapterFactory;
import com.priravik.feature.order_list.filter_tariff.ui.BackPressMethodRef;
import com.priravik.feature.BoundMethodRef;
import adapter.DelegateAdapter;
import com.priravik.feature.order_list.filter_tariff.ui.FilterTariffBindingInflater;
import com.priravik.feature.order_list.filter_tariff.ui.FilterTariffProvider;
import com.priravik.feature.IndexedClickListener;
import com.priravik.feature.order_list.filter_tariff.ui.IndexedDividerRule;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import com.priravik.driver.ui.activities.BaseActivity;
import common.BackPressKt;
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
import com.priravik.driver.util.ViewUtils;

public final class FilterTariffActivity extends BaseActivity {
    /**
     * Index 0 is the store property and index 1 the binding property; the delegates receive these
     * handles on every access.
     */
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(FilterTariffActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new MutablePropertyReference1Impl(FilterTariffActivity.class, "binding",
            "getBinding()Lcom/priravik/feature/order_list/impl/databinding/ActivityFilterTariffBinding;", 0)};
    public static final AdapterFactory adapterFactory = new AdapterFactory();
    public final ReadOnlyProperty storeDelegate = StoreDelegates.retainedStore(null, new FilterTariffProvider(this, 0));
    public final ReadWriteProperty bindingDelegate = Delegates.INSTANCE.notNull();
    /**
     * Built on the first getValue, which in the shown code is when onCreate attaches it to the
     * recycler view.
     */
    public final Lazy adapter;

    public FilterTariffActivity() {
        FilterTariffProvider adapterProvider = new FilterTariffProvider(this, 1);
        adapter = LazyKt.lazy(adapterProvider);
    }

    public final ActivityFilterTariffBinding getBinding() {
        KProperty property = bindingProperties[1];
        return (ActivityFilterTariffBinding) bindingDelegate.getValue(this, property);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFilterTariffBinding binding = (ActivityFilterTariffBinding) setContentBinding(FilterTariffBindingInflater.INSTANCE, false);
        // If no binding comes back, the method stops before any view or store is touched.
        if (binding == null) {
            return;
        }
        KProperty[] properties = bindingProperties;
        KProperty property = properties[1];
        bindingDelegate.setValue(this, property, binding);
        View view = getBinding().rootView.findViewById(2131363454);
        view.getClass();
        Toolbar toolbar = (Toolbar) view;
        String title = getString(2132017829);
        // The title string is checked the same way as the toolbar view: getClass() throws on null
        // before the title reaches ToolbarHelper.
        title.getClass();
        ToolbarHelper.setUp(toolbar, title, new BackPressMethodRef(0, this, BackPressKt.class, "onPriravikBackPressed",
                "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 28), null);
        getBinding().recyclerView.addItemDecoration(DividerDecorations.create(this, 0, 0, new IndexedDividerRule(17)));
        getBinding().recyclerView.setAdapter((DelegateAdapter) adapter.getValue());
        getBinding().applyButton.setOnClickListener(new IndexedClickListener(0, this));
        // Binding the store comes last, so the first render finds the list adapter and the apply
        // button already in place.
        StoreBindings.bind((Store) storeDelegate.getValue(this, properties[0]), this,
                new BoundMethodRef(1, this, FilterTariffActivity.class, "render",
                "render(Lcom/priravik/feature/order_list/filter_tariff/presentation/FilterTariffState;)V", 0, 20),
                new BoundMethodRef(1, this, FilterTariffActivity.class, "handleNews",
                "handleNews(Lcom/priravik/feature/order_list/filter_tariff/presentation/FilterTariffNews;)V", 0, 21));
    }
}
