/*
 * Hosts an editor for a list of route points shown in pointsList, together with two buttons, a
 * back-press callback and a result launcher, all driven by a store. The constructor only prepares
 * Lazy values, delegates and callbacks, and none of the Lazy factories run until first read.
 * onCreate inflates the binding, reads the adapter and touch-helper Lazy values to attach them to
 * pointsList, and binds the store last, so state goes to render and news goes to handleNews.
 * getBinding fails until onCreate has stored the binding.
 */
package com.priravik.feature.order_actions.edit_route.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.order_actions.impl.databinding.ActivityEditRouteBinding;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.OnBackPressedDispatcher;
import common.BackPressKt;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.feature.order_actions.FunctionRef;
import adapter.DelegateAdapter;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.priravik.feature.MethodRef;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.feature.order_actions.SharedLambda;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import kotlin.properties.ReadOnlyProperty;
import helpers.ToolbarHelper;
import androidx.recyclerview.widget.ItemTouchHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;

public final class EditRouteActivity extends BaseActivity {
    public static final KProperty[] PROPERTIES;
    public static final RouteCompanion COMPANION;
    public final Lazy pointsLazy;
    public final Lazy stopsLazy;
    public final Lazy firstLazy;
    public final Lazy secondLazy;
    public final ReadOnlyProperty storeDelegate;
    public final ReadWriteProperty bindingDelegate;
    public final OnBackPressedCallback backCallback;
    public final SharedListener touchCallback;
    public final Lazy touchHelperLazy;
    public final Lazy adapterLazy;
    public final ActivityResultLauncher resultLauncher;

    static {
        PROPERTIES = new KProperty[]{new PropertyReference1Impl(EditRouteActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new MutablePropertyReference1Impl(EditRouteActivity.class, "binding", "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityEditRouteBinding;", 0)};
        COMPANION = new RouteCompanion(13);
    }

    public EditRouteActivity() {
        super();
        // RouteLambda indexes 1, 2, 4 and 5 feed Lazy values, and index 3 is the store factory.
        Lazy points = LazyKt.lazy(new RouteLambda(this, 1));
        this.pointsLazy = points;
        Lazy stops = LazyKt.lazy(new RouteLambda(this, 2));
        this.stopsLazy = stops;
        // NONE skips synchronization, so firstLazy and secondLazy must be read from one thread
        // only. The other Lazy values use the default synchronized mode.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.firstLazy = LazyKt.lazy(mode, new RouteLazyInit(this, 0));
        this.secondLazy = LazyKt.lazy(mode, new RouteLazyInit(this, 1));
        RouteLambda storeFactory = new RouteLambda(this, 3);
        this.storeDelegate = StoreDelegates.retainedStore(null, storeFactory);
        this.bindingDelegate = Delegates.INSTANCE.notNull();
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner and enabled from the start. The
        // callback handles back presses while the activity is at least started, is removed when it
        // is destroyed, and runs before the default back handling.
        this.backCallback = OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new SharedLambda(13, this));
        this.touchCallback = new SharedListener(16, this);
        Lazy touchHelper = LazyKt.lazy(new RouteLambda(this, 4));
        this.touchHelperLazy = touchHelper;
        Lazy adapterValue = LazyKt.lazy(new RouteLambda(this, 5));
        this.adapterLazy = adapterValue;
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.resultLauncher = (ActivityResultLauncher) this.registerForResult(new SharedResultCallback(22, this), contract);
    }

    public final ActivityEditRouteBinding getBinding() {
        return (ActivityEditRouteBinding) this.bindingDelegate.getValue(this, EditRouteActivity.PROPERTIES[1]);
    }

    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(this, EditRouteActivity.PROPERTIES[0]);
    }

    @Override
    public final View getContent() {
        return this.getBinding().content;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditRouteBinding binding = (ActivityEditRouteBinding) setContentBinding(RouteBindingInflater.INSTANCE, false);
        if (binding == null) {
            return;
        }
        this.bindingDelegate.setValue(this, EditRouteActivity.PROPERTIES[1], binding);
        // Unlike the other screens, the toolbar is looked up from the window's root view instead
        // of from the binding root.
        Toolbar toolbar = (Toolbar) this.getBinding().root.getRootView().findViewById(2131363454);
        ToolbarHelper.setUp(toolbar, 2132017275, new FunctionRef(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 22), null);
        // With nested scrolling disabled, the list moves together with its enclosing scroll
        // container instead of scrolling on its own.
        this.getBinding().pointsList.setNestedScrollingEnabled(false);
        // This is the first read of adapterLazy and touchHelperLazy in the shown code, so their
        // factories run here, after the binding is set.
        this.getBinding().pointsList.setAdapter((DelegateAdapter) this.adapterLazy.getValue());
        // Attaching the helper to pointsList routes the list's drag and swipe gestures to the
        // callback that touchHelperLazy supplies.
        new ItemTouchHelper((RouteTouchCallback) this.touchHelperLazy.getValue()).attachToRecyclerView(this.getBinding().pointsList);
        this.getBinding().primaryButton.setOnClickListener(new RouteClickListener(this, 0));
        this.getBinding().secondaryButton.setOnClickListener(new RouteClickListener(this, 1));
        Store store = this.getStore();
        // Bound after the list, touch helper and both buttons are ready, so render and handleNews
        // always find a configured binding.
        StoreBindings.bind(store, this, new MethodRef(1, this, EditRouteActivity.class, "render", "render(Lcom/priravik/feature/order_actions/edit_route/presentation/EditRouteState;)V", 0, 27), new MethodRef(1, this, EditRouteActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/order_actions/edit_route/presentation/EditRouteNews;)V", 0, 28));
    }
}
