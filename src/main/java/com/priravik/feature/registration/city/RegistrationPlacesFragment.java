/*
 * Shows a searchable list of places during registration. The constructor only wires things up:
 * navigation arguments, three action handlers, a view model scoped through a lazily resolved
 * owner, the view binding, and a RecyclerView adapter with one item delegate for PlaceItem.
 * onViewCreated connects the toolbar, the search field and the list to that adapter, starts a
 * coroutine on the view lifecycle, and renders the view model's state LiveData through a callback.
 * onDestroyView detaches the adapter again, because the adapter outlives each view.
 */
package com.priravik.feature.registration.city;

import com.priravik.feature.registration.StoreOwnerAccessor;
import android.os.Bundle;
import adapter.AdapterBuilder;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import adapter.AdapterDsl;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.registration.BindingFactory;
import com.priravik.feature.registration.PropertyDelegate;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import adapter.DelegateAdapter;
import com.priravik.feature.registration.impl.databinding.FragmentRegistrationPlacesBinding;
import kotlin.collections.CollectionsKt;
import adapter.DelegateBuilder;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelLazy;
import com.priravik.feature.registration.LifecycleLaunches;
import androidx.lifecycle.LifecycleOwner;
import com.priravik.feature.registration.city.ListCallback;
import adapter.DiffCallbackBuilder;
import adapter.DiffCallback;
import androidx.navigation.NavArgsLazy;
import androidx.lifecycle.LiveData;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.registration.TextChangeWatcher;
import kotlin.LazyThreadSafetyMode;
import helpers.ToolbarHelper;

public final class RegistrationPlacesFragment extends BaseFragment {

    /**
     * Despite its name, this resolves RegistrationPlacesFragmentArgs, which getViewModel returns.
     * NavArgsLazy builds them on first access from the bundle that the supplier with index 7
     * returns.
     */
    public final NavArgsLazy viewModelDelegate;
    public final ViewBindingProperty bindingDelegate;
    /**
     * This adapter is created once per fragment instance, not once per view, so it has to be
     * detached in onDestroyView.
     */
    public final DelegateAdapter adapterLazy;

    public final Lazy onNavigateUpHandler;
    public final Lazy onSearchClearHandler;
    public final Lazy onRetryHandler;

    public final ViewModelLazy listViewModelLazy;

    public RegistrationPlacesFragment() {
    	super(2131558616);
        viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RegistrationPlacesFragmentArgs.class), new SupplierLambda(7, this));
        PlacesFragmentAction navigateupsource = new PlacesFragmentAction(this, 1);
    	onNavigateUpHandler = LazyKt.lazy(navigateupsource);
        PlacesFragmentAction clearsource = new PlacesFragmentAction(this, 2);
    	onSearchClearHandler = LazyKt.lazy(clearsource);
    	PlacesFragmentAction retrysource = new PlacesFragmentAction(this, 3);
        onRetryHandler = LazyKt.lazy(retrysource);
        PlacesFragmentCallback factorycallback = new PlacesFragmentCallback(this, 1);
        SupplierLambda factoryproducer = new SupplierLambda(8, factorycallback);
        OwnerProducer ownerproducer = new OwnerProducer(13, this);
        // The view model store owner is resolved lazily without synchronization. The view model is
        // looked up in that owner's store on the first getValue, and the factory built from
        // callback index 1 creates it if it is absent.
        Lazy ownerlazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(14, ownerproducer));
        KClass viewmodelclass = Reflection.getOrCreateKotlinClass(RegistrationPlacesViewModel.class);
        StoreOwnerAccessor storeproducer = new StoreOwnerAccessor(ownerlazy, 20);
        StoreOwnerAccessor extrasproducer = new StoreOwnerAccessor(ownerlazy, 21);
    	listViewModelLazy = new ViewModelLazy(viewmodelclass, storeproducer, factoryproducer);
        BindingFactory bindingfactory = new BindingFactory(19);
        bindingDelegate = new PropertyDelegate(bindingfactory);
        // The adapter starts with an empty list. The diff uses only the itemsTheSame callback, the
        // single rule set on this builder.
        AdapterBuilder adapterconfig = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder listconfig = new DiffCallbackBuilder();
        listconfig.itemsTheSame = new ListCallback(18);
        adapterconfig.diffCallback = new DiffCallback(listconfig);
        DelegateBuilder itembuilder = new DelegateBuilder();
        // Each PlaceItem is inflated from the given layout and bound by PlaceItemBinder, which
        // holds this fragment.
        itembuilder.itemClass = PlaceItem.class;
        itembuilder.layout(2131558804);
        itembuilder.binder = new PlaceItemBinder(15, this);
        adapterLazy = AdapterDsl.build(adapterconfig, itembuilder);
    }

    @Override
    public final void onDestroyView() {
        // mCalled is the flag Fragment checks after this callback; it is package-private to
        // Fragment, so super sets it.
        super.onDestroyView();
        // RecyclerView registers itself as an observer of its adapter. Clearing the adapter drops
        // that link, so the long-lived adapter does not keep the destroyed view reachable.
        getBinding().placesList.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	view.getClass();
    	View view1 = getBinding().root.findViewById(2131363454);
    	view1.getClass();
        ToolbarHelper.setUp((Toolbar)view1, 2132017380, new PlacesFragmentAction(this, 0), null);
        getBinding().searchInput.addTextChangedListener(new TextChangeWatcher(16, this));
    	// The same adapter instance is reattached to each new view and keeps its current items.
    	getBinding().placesList.setAdapter(adapterLazy);
        // With the item animator removed, list updates after each search are applied without
        // change animations.
        getBinding().placesList.setItemAnimator(null);
        LifecycleLaunches.launch(getViewLifecycleOwner(), new PlacesCoroutineBlock(this, null, 29));
    	// Both the launch above and this observer use the view lifecycle owner. They stop when the
    	// view is destroyed and are set up again for the next view.
    	LiveData loadstatelivedata = ((RegistrationPlacesViewModel)listViewModelLazy.getValue()).state;
    	LifecycleOwner viewlifecycleowner = getViewLifecycleOwner();
    	PlacesFragmentCallback statecallback = new PlacesFragmentCallback(this, 0);
    	loadstatelivedata.observe(viewlifecycleowner, new StateObserver(18, statecallback));
    }

    public final RegistrationPlacesFragmentArgs getViewModel() {
        return (RegistrationPlacesFragmentArgs)viewModelDelegate.getValue();
    }

    public final FragmentRegistrationPlacesBinding getBinding() {
        // The binding delegate needs the property reference for "binding", taken from the static
        // array that is built once per class.
        KProperty property = bindingProperties[0];
        return (FragmentRegistrationPlacesBinding) bindingDelegate.getValue(this, property);
    }

    public static final KProperty[]bindingProperties = {new PropertyReference1Impl(RegistrationPlacesFragment.class, "binding", "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentRegistrationPlacesBinding;", 0)};
}
