package com.priravik.feature.registration.city;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.AdapterFactory;
import unnamed.BaseFragment;
import unnamed.BindingFactory;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ConfigurableDelegate;
import unnamed.DelegateAdapter;
import unnamed.FragmentRegistrationPlacesBinding;
import unnamed.ItemComparators;
import unnamed.ItemDelegateBuilder;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyValue;
import unnamed.LazyViewModel;
import unnamed.LifecycleScopes;
import unnamed.LifecycleSource;
import unnamed.ListCallback;
import unnamed.ListConfig;
import unnamed.ListConfigHolder;
import unnamed.NavArgsLazy;
import unnamed.ObservableData;
import unnamed.OwnerAccessor;
import unnamed.OwnerProducer;
import unnamed.PlaceItem;
import unnamed.PlaceItemBinder;
import unnamed.PlacesCoroutineBlock;
import unnamed.PlacesFragmentAction;
import unnamed.PlacesFragmentCallback;
import unnamed.PropertyRef;
import unnamed.PropertyRefImpl;
import unnamed.RegistrationPlacesFragmentArgs;
import unnamed.RegistrationPlacesViewModel;
import unnamed.StateObserver;
import unnamed.SupplierLambda;
import unnamed.TextChangeWatcher;
import unnamed.ThreadSafetyMode;
import unnamed.ToolbarSetup;

/**
 * Place list screen with a search input; its navigation arguments are read as
 * RegistrationPlacesFragmentArgs.
 */
public final class RegistrationPlacesFragment extends BaseFragment {

    public final NavArgsLazy viewModelDelegate;
    public final ConfigurableDelegate bindingDelegate;
    public final DelegateAdapter adapterLazy;

    public final LazyValue onNavigateUpHandler;
    public final LazyValue onSearchClearHandler;
    public final LazyValue onRetryHandler;

    public final LazyViewModel listViewModelLazy;

    public RegistrationPlacesFragment() {
    	super(2131558616);
        // Despite its name, this delegate resolves the navigation arguments, not a view model;
        // getViewModel returns them.
        viewModelDelegate = new NavArgsLazy(ClassRefs.of(RegistrationPlacesFragmentArgs.class), new SupplierLambda(7, this));
        PlacesFragmentAction navigateupsource = new PlacesFragmentAction(this, 1);
    	onNavigateUpHandler = new LazyValue(navigateupsource);
        PlacesFragmentAction clearsource = new PlacesFragmentAction(this, 2);
    	onSearchClearHandler = new LazyValue(clearsource);
    	PlacesFragmentAction retrysource = new PlacesFragmentAction(this, 3);
        onRetryHandler = new LazyValue(retrysource);
        PlacesFragmentCallback factorycallback = new PlacesFragmentCallback(this, 1);
        SupplierLambda factoryproducer = new SupplierLambda(8, factorycallback);
        OwnerProducer ownerproducer = new OwnerProducer(13, this);
        // The view model store and the creation extras are both taken from this one lazily
        // resolved owner, so they always match.
        LazyHolder ownerlazy = Lazies.lazy(ThreadSafetyMode.NONE, new OwnerProducer(14, ownerproducer));
        ClassRef viewmodelclass = ClassRefs.of(RegistrationPlacesViewModel.class);
        OwnerAccessor storeproducer = new OwnerAccessor(ownerlazy, 20);
        OwnerAccessor extrasproducer = new OwnerAccessor(ownerlazy, 21);
    	// Nothing is created here; the view model is built on the first getValue call in
    	// onViewCreated.
    	listViewModelLazy = new LazyViewModel(viewmodelclass, storeproducer, factoryproducer, extrasproducer);
        BindingFactory bindingfactory = new BindingFactory(19);
        bindingDelegate = new ConfigurableDelegate(bindingfactory);
        ConfigurableDelegate adapterconfig = new ConfigurableDelegate(ItemComparators.DEFAULT);
        ListConfig listconfig = new ListConfig();
        listconfig.callback = new ListCallback(18);
        adapterconfig.config = new ListConfigHolder(listconfig);
        ItemDelegateBuilder itembuilder = new ItemDelegateBuilder();
        itembuilder.itemClass = PlaceItem.class;
        itembuilder.setLayout(2131558804);
        itembuilder.binder = new PlaceItemBinder(15, this);
        // Rows are PlaceItem entries bound by PlaceItemBinder and compared with
        // ItemComparators.DEFAULT.
        adapterLazy = AdapterFactory.create(adapterconfig, itembuilder, adapterconfig);
    }

    @Override
    public final void onDestroyView() {
        // mCalled is the flag Fragment checks after this callback; setting it satisfies that check
        // without calling super.
        mCalled = true;
        // The adapter is a fragment field that outlives the view, so it is detached here to let
        // the destroyed RecyclerView go.
        getBinding().placesList.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	view.getClass();
    	View view1 = getBinding().root.findViewById(2131363454);
    	view1.getClass();
        ToolbarSetup.setup((Toolbar)view1, 2132017380, new PlacesFragmentAction(this, 0), null, 12);
        getBinding().searchInput.addTextChangedListener(new TextChangeWatcher(16, this));
    	getBinding().placesList.setAdapter(adapterLazy);
        // Item animations are off, so list updates apply without animating.
        getBinding().placesList.setItemAnimator(null);
        LifecycleScopes.launch(getViewLifecycleOwner(), new PlacesCoroutineBlock(this, null, 29));
    	ObservableData loadstatelivedata = ((RegistrationPlacesViewModel)listViewModelLazy.getValue()).state;
    	LifecycleSource viewlifecycleowner = getViewLifecycleOwner();
    	PlacesFragmentCallback statecallback = new PlacesFragmentCallback(this, 0);
    	// Observed with the view's lifecycle owner, not the fragment, so observers do not pile up
    	// when the view is recreated.
    	loadstatelivedata.observe(viewlifecycleowner, new StateObserver(18, statecallback));
    }

    /**
     * Returns the navigation arguments, not a view model.
     */
    public final RegistrationPlacesFragmentArgs getViewModel() {
        return (RegistrationPlacesFragmentArgs)viewModelDelegate.getValue();
    }

    public final FragmentRegistrationPlacesBinding getBinding() {
        PropertyRef property = bindingProperties[0];
        return (FragmentRegistrationPlacesBinding) bindingDelegate.getValue(property, this);
    }

    /**
     * Holds a single entry; getBinding always reads index 0.
     */
    public static final PropertyRef[]bindingProperties = {new PropertyRefImpl(RegistrationPlacesFragment.class, "binding", "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentRegistrationPlacesBinding;")};
}
