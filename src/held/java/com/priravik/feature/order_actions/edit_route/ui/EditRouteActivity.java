package com.priravik.feature.order_actions.edit_route.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityEditRouteBinding;
import unnamed.BackCallback;
import unnamed.BackCallbacks;
import unnamed.BackDispatcher;
import unnamed.BackPressExtensions;
import unnamed.BaseActivity;
import unnamed.ContentBindings;
import unnamed.FunctionRef;
import unnamed.ItemsAdapter;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyRef;
import unnamed.LazyValue;
import unnamed.MethodRef;
import unnamed.MutablePropertyRef;
import unnamed.PropertyRef;
import unnamed.ReadOnlyPropertyRef;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.RouteBindingInflater;
import unnamed.RouteClickListener;
import unnamed.RouteCompanion;
import unnamed.RouteLambda;
import unnamed.RouteLazyInit;
import unnamed.RouteTouchCallback;
import unnamed.SharedLambda;
import unnamed.SharedListener;
import unnamed.SharedResultCallback;
import unnamed.Store;
import unnamed.StoreObservers;
import unnamed.StoreProperties;
import unnamed.StoreProperty;
import unnamed.ToolbarSetup;
import unnamed.TouchHelper;
import unnamed.ViewBindingProperty;

/**
 * Screen for editing an order's route. Its points list uses a touch helper, and a back callback is
 * registered at construction.
 */
public final class EditRouteActivity extends BaseActivity {
    public static final PropertyRef[] PROPERTIES;
    public static final RouteCompanion COMPANION;
    public final LazyValue pointsLazy;
    public final LazyValue stopsLazy;
    public final LazyRef firstLazy;
    public final LazyRef secondLazy;
    public final StoreProperty storeDelegate;
    public final ViewBindingProperty bindingDelegate;
    public final BackCallback backCallback;
    public final SharedListener touchCallback;
    public final LazyValue touchHelperLazy;
    public final LazyValue adapterLazy;
    public final ResultLauncher resultLauncher;

    static {
        // getStore reads index 0 and getBinding reads index 1, so the order of this array must
        // match those getters.
        PROPERTIES = new PropertyRef[]{new ReadOnlyPropertyRef(EditRouteActivity.class, "store", "getStore()Lcom/priravik/tea/Store;"), new MutablePropertyRef(EditRouteActivity.class, "binding", "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityEditRouteBinding;")};
        COMPANION = new RouteCompanion(13);
    }

    public EditRouteActivity() {
        super();
        LazyValue points = new LazyValue(new RouteLambda(this, 1));
        this.pointsLazy = points;
        LazyValue stops = new LazyValue(new RouteLambda(this, 2));
        this.stopsLazy = stops;
        // Both LazyRef fields share this mode.
        LazyMode mode = LazyMode.NONE;
        this.firstLazy = Lazies.lazy(mode, new RouteLazyInit(this, 0));
        this.secondLazy = Lazies.lazy(mode, new RouteLazyInit(this, 1));
        RouteLambda storeFactory = new RouteLambda(this, 3);
        this.storeDelegate = StoreProperties.storeProperty(null, storeFactory, 3);
        this.bindingDelegate = new ViewBindingProperty();
        BackDispatcher dispatcher = this.getBackDispatcher();
        // The back callback is added enabled, with this activity as owner, so it handles back from
        // the moment the activity exists.
        this.backCallback = BackCallbacks.add(dispatcher, this, true, new SharedLambda(13, this));
        this.touchCallback = new SharedListener(16, this);
        LazyValue touchHelper = new LazyValue(new RouteLambda(this, 4));
        this.touchHelperLazy = touchHelper;
        LazyValue adapterValue = new LazyValue(new RouteLambda(this, 5));
        this.adapterLazy = adapterValue;
        ResultContract contract = new ResultContract(3);
        // The launcher is registered during construction, before onCreate runs.
        this.resultLauncher = (ResultLauncher) this.registerForResult(new SharedResultCallback(22, this), contract);
    }

    public final ActivityEditRouteBinding getBinding() {
        return (ActivityEditRouteBinding) this.bindingDelegate.getValue(EditRouteActivity.PROPERTIES[1], this);
    }

    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(EditRouteActivity.PROPERTIES[0], this);
    }

    @Override
    public final View getContent() {
        return this.getBinding().content;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditRouteBinding binding = (ActivityEditRouteBinding) ContentBindings.inflate(this, RouteBindingInflater.INSTANCE, 12);
        if (binding == null) {
            // If inflation yields nothing, onCreate returns before the binding is stored. Nothing
            // below runs.
            return;
        }
        this.bindingDelegate.setValue(EditRouteActivity.PROPERTIES[1], binding);
        // The toolbar is looked up from the window's root view, not from the binding root.
        Toolbar toolbar = (Toolbar) this.getBinding().root.getRootView().findViewById(2131363454);
        ToolbarSetup.setUpWithTitle(toolbar, 2132017275, new FunctionRef(0, this, BackPressExtensions.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 22), null, 12);
        // Nested scrolling is disabled, so the list does not take part in nested scroll with its
        // parent.
        this.getBinding().pointsList.setNestedScrollingEnabled(false);
        this.getBinding().pointsList.setAdapter((ItemsAdapter) this.adapterLazy.getValue());
        // The adapter is set first. A new TouchHelper is attached to the list on every onCreate.
        new TouchHelper((RouteTouchCallback) this.touchHelperLazy.getValue()).attachTo(this.getBinding().pointsList);
        this.getBinding().primaryButton.setOnClickListener(new RouteClickListener(this, 0));
        this.getBinding().secondaryButton.setOnClickListener(new RouteClickListener(this, 1));
        Store store = this.getStore();
        // The observer is attached after the list and buttons are set up, so the first render
        // finds them ready.
        StoreObservers.observe(store, this, new MethodRef(1, this, EditRouteActivity.class, "render", "render(Lcom/priravik/feature/order_actions/edit_route/presentation/EditRouteState;)V", 0, 27), new MethodRef(1, this, EditRouteActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/order_actions/edit_route/presentation/EditRouteNews;)V", 0, 28));
    }
}
