/*
 * Sets up a money-transfer screen driven by a retained store. onCreate inflates the binding and
 * stores it in a not-null delegate, then wires the toolbar, the amount input and the description
 * item to callbacks. Last, it binds the store so that render receives states and handleNews
 * receives one-off news. The binding delegate must be set before getBinding is called. The view
 * model is created lazily on first use, while the store is resolved through its delegate when it
 * is bound.
 */
package com.priravik.feature.order_actions.money_transfer_to_client.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.order_actions.impl.databinding.ActivityMoneyTransferToClientBinding;
import com.priravik.feature.IndexedClickListener;
import com.priravik.feature.order_actions.money_transfer_to_client.ui.IndexedTextCallback;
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
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
public final class MoneyTransferToClientActivity extends BaseActivity {
    /**
     * Property handles for the delegates: index 0 belongs to the store delegate and index 1 to the
     * binding delegate, and each getValue or setValue call here passes the matching one.
     */
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(MoneyTransferToClientActivity.class, "store",
            "getStore()Lcom/priravik/tea/Store;", 0),
            new MutablePropertyReference1Impl(MoneyTransferToClientActivity.class, "binding",
            "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityMoneyTransferToClientBinding;", 0)};
    public static final SharedCompanion Companion = new SharedCompanion(19);
    public final Lazy viewModel;
    public final ReadOnlyProperty storeDelegate;
    public final ReadWriteProperty bindingDelegate;

    public MoneyTransferToClientActivity() {
        MoneyTransferProvider viewModelProvider = new MoneyTransferProvider(this, 1);
        viewModel = LazyKt.lazy(viewModelProvider);
        storeDelegate = StoreDelegates.retainedStore(null, new MoneyTransferProvider(this, 2));
        // Kotlin's notNull delegate throws IllegalStateException if it is read before a value is
        // set, so getBinding only works after onCreate has stored the binding.
        bindingDelegate = Delegates.INSTANCE.notNull();
    }

    public final ActivityMoneyTransferToClientBinding getBinding() {
        KProperty property = bindingProperties[1];
        return (ActivityMoneyTransferToClientBinding) bindingDelegate.getValue(this, property);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMoneyTransferToClientBinding binding = (ActivityMoneyTransferToClientBinding) setContentBinding(MoneyTransferBindingInflater.INSTANCE, false);
        // A null binding leaves the screen without listeners or a store binding, because nothing
        // below runs.
        if (binding == null) {
            return;
        }
        KProperty[] properties = bindingProperties;
        KProperty property = properties[1];
        bindingDelegate.setValue(this, property, binding);
        View view = getBinding().rootView.findViewById(2131363454);
        // getClass() serves as a null check: if the toolbar view is missing, it throws
        // NullPointerException here instead of passing null to the helper.
        view.getClass();
        ToolbarHelper.setUp((Toolbar) view, 2132017331, new MoneyTransferProvider(this, 0), null);
        getBinding().moneyInput.setTextChangedListener(new IndexedTextCallback(17, this));
        getBinding().itemDescription.setOnClickListener(new IndexedClickListener(10, this));
        StoreBindings.bind((Store) storeDelegate.getValue(this, properties[0]), this,
                new RenderFunctionRef(1, this, MoneyTransferToClientActivity.class, "render",
                "render(Lcom/priravik/feature/order_actions/money_transfer_to_client/presentation/MoneyTransferToClientState;)V",
                0, 20),
                new RenderFunctionRef(1, this, MoneyTransferToClientActivity.class, "handleNews",
                "handleNews(Lcom/priravik/feature/order_actions/money_transfer_to_client/presentation/MoneyTransferToClientNews;)V",
                0, 21));
    }
}
