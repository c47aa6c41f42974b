/*
 * Hosts a screen where an arrival time is typed and confirmed, connecting a text input and a
 * confirm button to a store created from a factory lambda. onCreate inflates the view binding,
 * stores it in a not-null delegate, sets up the toolbar and input listeners, and binds the store
 * last, so state goes to render and one-off news goes to handleNews. getBinding reads that
 * delegate, so it can only be called after onCreate has assigned the binding.
 */
package com.priravik.feature.order_actions.edit_arrival_time.ui;

import android.os.Bundle;
import android.text.InputFilter;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.order_actions.impl.databinding.ActivityEditArrivalTimeBinding;
import com.priravik.feature.order_actions.edit_arrival_time.ui.ArrivalTimeBindingInflater;
import com.priravik.feature.order_actions.edit_arrival_time.ui.ArrivalTimeCompanion;
import com.priravik.feature.order_actions.edit_arrival_time.ui.ArrivalTimeKeyListener;
import com.priravik.feature.order_actions.edit_arrival_time.ui.ArrivalTimeLambda;
import common.BackPressKt;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.feature.order_actions.edit_arrival_time.ui.EditorActions;
import com.priravik.feature.order_actions.FunctionRef;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.priravik.feature.MethodRef;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.order_actions.SharedLambda;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import kotlin.properties.ReadOnlyProperty;
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;

public final class EditArrivalTimeActivity extends BaseActivity {
    /**
     * Property descriptors passed to the delegates. Index 0 is the store and index 1 is the
     * binding, and both getters depend on this order.
     */
    public static final KProperty[] PROPERTIES;
    public static final ArrivalTimeCompanion COMPANION;
    public final ReadOnlyProperty storeDelegate;
    public final ReadWriteProperty bindingDelegate;
    public final Lazy lazyAdapter;
    public final Lazy lazyLauncher;

    static {
        PROPERTIES = new KProperty[]{new PropertyReference1Impl(EditArrivalTimeActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new MutablePropertyReference1Impl(EditArrivalTimeActivity.class, "binding", "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityEditArrivalTimeBinding;", 0)};
        COMPANION = new ArrivalTimeCompanion(12);
    }

    public EditArrivalTimeActivity() {
        super();
        // Index 0 of ArrivalTimeLambda is the store factory; indexes 1 and 2 feed the two Lazy
        // values and index 3 the editor action.
        ArrivalTimeLambda storeFactory = new ArrivalTimeLambda(this, 0);
        this.storeDelegate = StoreDelegates.retainedStore(null, storeFactory);
        // Delegates.notNull throws IllegalStateException when read before it is set, so every
        // getBinding call fails until onCreate stores the binding.
        this.bindingDelegate = Delegates.INSTANCE.notNull();
        // LazyKt.lazy runs the lambda only on the first getValue, so these factories do no work
        // while the activity is being constructed.
        Lazy adapterValue = LazyKt.lazy(new ArrivalTimeLambda(this, 1));
        this.lazyAdapter = adapterValue;
        ArrivalTimeLambda launcherFactory = new ArrivalTimeLambda(this, 2);
        this.lazyLauncher = LazyKt.lazy(launcherFactory);
    }

    public final ActivityEditArrivalTimeBinding getBinding() {
        return (ActivityEditArrivalTimeBinding) this.bindingDelegate.getValue(this, EditArrivalTimeActivity.PROPERTIES[1]);
    }

    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(this, EditArrivalTimeActivity.PROPERTIES[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditArrivalTimeBinding binding = (ActivityEditArrivalTimeBinding) setContentBinding(ArrivalTimeBindingInflater.INSTANCE, false);
        // A null binding means no content view was produced. Returning here leaves the binding
        // unset and skips all listener wiring and the store bind.
        if (binding == null) {
            return;
        }
        this.bindingDelegate.setValue(this, EditArrivalTimeActivity.PROPERTIES[1], binding);
        Toolbar toolbar = (Toolbar) this.getBinding().root.findViewById(2131363454);
        ToolbarHelper.setUp(toolbar, "", new FunctionRef(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 19), null);
        this.getBinding().arrivalTimeInput.requestFocus();
        // Caps the input at 7 characters, and the filter cuts longer pasted text to that length.
        this.getBinding().arrivalTimeInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(7)});
        this.getBinding().arrivalTimeInput.setTextChangedListener(new SharedLambda(11, this));
        EditorActions.setOnEditorAction(this.getBinding().arrivalTimeInput, 4, new ArrivalTimeLambda(this, 3));
        this.getBinding().arrivalTimeInput.setOnKeyListener(new ArrivalTimeKeyListener(this, 0));
        this.getBinding().confirmButton.setOnClickListener(new SharedClickListener(21, this));
        Store store = this.getStore();
        // Bound after the input and button are fully set up, so render and handleNews always work
        // on a configured binding.
        StoreBindings.bind(store, this, new MethodRef(1, this, EditArrivalTimeActivity.class, "render", "render(Lcom/priravik/feature/order_actions/edit_arrival_time/presentation/EditArrivalTimeState;)V", 0, 17), new MethodRef(1, this, EditArrivalTimeActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/order_actions/edit_arrival_time/presentation/EditArrivalTimeNews;)V", 0, 18));
    }
}
