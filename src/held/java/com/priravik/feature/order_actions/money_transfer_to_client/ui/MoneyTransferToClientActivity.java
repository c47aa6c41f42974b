package com.priravik.feature.order_actions.money_transfer_to_client.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityMoneyTransferToClientBinding;
import unnamed.IndexedClickListener;
import unnamed.IndexedTextCallback;
import unnamed.LazyValue;
import unnamed.MoneyTransferBindingInflater;
import unnamed.MoneyTransferProvider;
import unnamed.MutablePropertyRef;
import unnamed.PropertyRef;
import unnamed.ReadOnlyPropertyRef;
import unnamed.RenderFunctionRef;
import unnamed.SharedCompanion;
import unnamed.Store;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.Stores;
import unnamed.TaxseeActivity;
import unnamed.Toolbars;
import unnamed.ViewBindingDelegate;
import unnamed.ViewBindings;

public final class MoneyTransferToClientActivity extends TaxseeActivity {
    /**
     * Index 0 is the store and index 1 is the binding. getBinding and onCreate read these by
     * position, so reordering changes which delegate key is used.
     */
    public static final PropertyRef[] bindingProperties = {new ReadOnlyPropertyRef(MoneyTransferToClientActivity.class, "store",
            "getStore()Lcom/priravik/tea/Store;"),
            new MutablePropertyRef(MoneyTransferToClientActivity.class, "binding",
            "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityMoneyTransferToClientBinding;")};
    public static final SharedCompanion Companion = new SharedCompanion(19);
    public final LazyValue viewModel;
    public final StoreDelegate storeDelegate;
    public final ViewBindingDelegate bindingDelegate;

    public MoneyTransferToClientActivity() {
        MoneyTransferProvider viewModelProvider = new MoneyTransferProvider(this, 1);
        viewModel = new LazyValue(viewModelProvider);
        storeDelegate = Stores.delegate(null, new MoneyTransferProvider(this, 2), 3);
        bindingDelegate = new ViewBindingDelegate();
    }

    /**
     * The binding is stored in onCreate, so call this only after that step.
     */
    public final ActivityMoneyTransferToClientBinding getBinding() {
        PropertyRef property = bindingProperties[1];
        return (ActivityMoneyTransferToClientBinding) bindingDelegate.getValue(property, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMoneyTransferToClientBinding binding = (ActivityMoneyTransferToClientBinding) ViewBindings.inflate(this,
                MoneyTransferBindingInflater.INSTANCE, 12);
        // If inflation gives null, the rest of setup is skipped and no listeners or store binding
        // are attached.
        if (binding == null) {
            return;
        }
        PropertyRef[] properties = bindingProperties;
        PropertyRef property = properties[1];
        // This must run before the getBinding() calls below, which read this value back.
        bindingDelegate.setValue(property, binding);
        View view = getBinding().rootView.findViewById(2131363454);
        // This works as a null check: a missing toolbar fails here instead of passing null on.
        view.getClass();
        Toolbars.setupWithTitleRes((Toolbar) view, 2132017331, new MoneyTransferProvider(this, 0), null, 12);
        getBinding().moneyInput.setTextChangedListener(new IndexedTextCallback(17, this));
        getBinding().itemDescription.setOnClickListener(new IndexedClickListener(10, this));
        // The store is bound last, once the binding and listeners are in place. render receives
        // state and handleNews receives news.
        StoreBindings.bind((Store) storeDelegate.getValue(properties[0], this), this,
                new RenderFunctionRef(1, this, MoneyTransferToClientActivity.class, "render",
                "render(Lcom/priravik/feature/order_actions/money_transfer_to_client/presentation/MoneyTransferToClientState;)V",
                0, 20),
                new RenderFunctionRef(1, this, MoneyTransferToClientActivity.class, "handleNews",
                "handleNews(Lcom/priravik/feature/order_actions/money_transfer_to_client/presentation/MoneyTransferToClientNews;)V",
                0, 21));
    }
}
