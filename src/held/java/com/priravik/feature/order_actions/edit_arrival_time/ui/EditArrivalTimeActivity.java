package com.priravik.feature.order_actions.edit_arrival_time.ui;

import android.os.Bundle;
import android.text.InputFilter;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityEditArrivalTimeBinding;
import unnamed.ArrivalTimeBindingInflater;
import unnamed.ArrivalTimeCompanion;
import unnamed.ArrivalTimeKeyListener;
import unnamed.ArrivalTimeLambda;
import unnamed.BackPressExtensions;
import unnamed.BaseActivity;
import unnamed.ContentBindings;
import unnamed.EditorActions;
import unnamed.FunctionRef;
import unnamed.LazyValue;
import unnamed.MethodRef;
import unnamed.MutablePropertyRef;
import unnamed.PropertyRef;
import unnamed.ReadOnlyPropertyRef;
import unnamed.SharedClickListener;
import unnamed.SharedLambda;
import unnamed.Store;
import unnamed.StoreObservers;
import unnamed.StoreProperties;
import unnamed.StoreProperty;
import unnamed.ToolbarSetup;
import unnamed.ViewBindingProperty;

/**
 * Screen for editing an arrival time. The binding is set in onCreate, and the store is observed
 * once the input and button are wired.
 */
public final class EditArrivalTimeActivity extends BaseActivity {
    public static final PropertyRef[] PROPERTIES;
    public static final ArrivalTimeCompanion COMPANION;
    public final StoreProperty storeDelegate;
    public final ViewBindingProperty bindingDelegate;
    public final LazyValue lazyAdapter;
    public final LazyValue lazyLauncher;

    static {
        // getStore reads index 0 and getBinding reads index 1, so the order of this array must
        // match those getters.
        PROPERTIES = new PropertyRef[]{new ReadOnlyPropertyRef(EditArrivalTimeActivity.class, "store", "getStore()Lcom/priravik/tea/Store;"), new MutablePropertyRef(EditArrivalTimeActivity.class, "binding", "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityEditArrivalTimeBinding;")};
        COMPANION = new ArrivalTimeCompanion(12);
    }

    public EditArrivalTimeActivity() {
        super();
        ArrivalTimeLambda storeFactory = new ArrivalTimeLambda(this, 0);
        // The store is built by its factory through the delegate, not here in the constructor.
        this.storeDelegate = StoreProperties.storeProperty(null, storeFactory, 3);
        this.bindingDelegate = new ViewBindingProperty();
        // Both lazy values run their factories on first access, not at construction.
        LazyValue adapterValue = new LazyValue(new ArrivalTimeLambda(this, 1));
        this.lazyAdapter = adapterValue;
        ArrivalTimeLambda launcherFactory = new ArrivalTimeLambda(this, 2);
        this.lazyLauncher = new LazyValue(launcherFactory);
    }

    public final ActivityEditArrivalTimeBinding getBinding() {
        return (ActivityEditArrivalTimeBinding) this.bindingDelegate.getValue(EditArrivalTimeActivity.PROPERTIES[1], this);
    }

    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(EditArrivalTimeActivity.PROPERTIES[0], this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditArrivalTimeBinding binding = (ActivityEditArrivalTimeBinding) ContentBindings.inflate(this, ArrivalTimeBindingInflater.INSTANCE, 12);
        // If inflation yields nothing, onCreate stops before the binding is stored. No listener or
        // observer is attached, and getBinding has no value.
        if (binding == null) {
            return;
        }
        // This must come before any getBinding call below.
        this.bindingDelegate.setValue(EditArrivalTimeActivity.PROPERTIES[1], binding);
        Toolbar toolbar = (Toolbar) this.getBinding().root.findViewById(2131363454);
        ToolbarSetup.setUp(12, new FunctionRef(0, this, BackPressExtensions.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 19), toolbar, null, "");
        this.getBinding().arrivalTimeInput.requestFocus();
        // This caps input at 7 characters. setFilters replaces the whole filter array, so any
        // filters set earlier on this view are dropped.
        this.getBinding().arrivalTimeInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(7)});
        this.getBinding().arrivalTimeInput.setTextChangedListener(new SharedLambda(11, this));
        EditorActions.setOnEditorAction(this.getBinding().arrivalTimeInput, 4, new ArrivalTimeLambda(this, 3));
        this.getBinding().arrivalTimeInput.setOnKeyListener(new ArrivalTimeKeyListener(this, 0));
        this.getBinding().confirmButton.setOnClickListener(new SharedClickListener(21, this));
        Store store = this.getStore();
        // The observer is attached last, so the first render and news reach views whose listeners
        // are already in place.
        StoreObservers.observe(store, this, new MethodRef(1, this, EditArrivalTimeActivity.class, "render", "render(Lcom/priravik/feature/order_actions/edit_arrival_time/presentation/EditArrivalTimeState;)V", 0, 17), new MethodRef(1, this, EditArrivalTimeActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/order_actions/edit_arrival_time/presentation/EditArrivalTimeNews;)V", 0, 18));
    }
}
