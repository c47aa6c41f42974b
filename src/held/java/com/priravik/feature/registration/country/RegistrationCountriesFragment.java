package com.priravik.feature.registration.country;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.registration.impl.R;

import unnamed.AdapterFactory;
import unnamed.ArgsLazy;
import unnamed.BaseFragment;
import unnamed.BindingFactory;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.CoroutineBlock;
import unnamed.CountriesFragmentCallback;
import unnamed.CountriesFragmentProducer;
import unnamed.CountryItem;
import unnamed.DefaultFunctions;
import unnamed.DelegateAdapter;
import unnamed.DiffCallback;
import unnamed.DiffCallbackBuilder;
import unnamed.FragmentRegistrationCountriesBinding;
import unnamed.ItemBinder;
import unnamed.ItemComparator;
import unnamed.ItemTypeBuilder;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyOwnerAccessor;
import unnamed.LazyRef;
import unnamed.LazyValue;
import unnamed.LifecycleLaunches;
import unnamed.LifecycleOwnerRef;
import unnamed.ObservableData;
import unnamed.ObserverWrapper;
import unnamed.OwnerFunction;
import unnamed.ProducerFunction;
import unnamed.PropertyDelegate;
import unnamed.PropertyInfo;
import unnamed.PropertyInfoImpl;
import unnamed.RegistrationCountriesArgs;
import unnamed.RegistrationCountriesViewModel;
import unnamed.TextChangeWatcher;
import unnamed.ToolbarExtensions;
import unnamed.ViewModelDelegate;

/**
 * Screen showing a country list with a text filter above it.
 */
public final class RegistrationCountriesFragment extends BaseFragment {
    /**
     * The only binding descriptor. getBinding reads index 0, and the signature string has to match
     * getBinding's return type.
     */
    public static final PropertyInfo[] bindingProperties = {new PropertyInfoImpl(RegistrationCountriesFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentRegistrationCountriesBinding;")};
    public final ArgsLazy args = new ArgsLazy(ClassRefs.get(RegistrationCountriesArgs.class), new ProducerFunction(5, this));
    public final LazyValue countries;
    public final LazyValue selectedCountryId;
    public final LazyValue requestKey;
    public final LazyValue titleText;
    public final ViewModelDelegate viewModel;
    public final PropertyDelegate binding;
    public final DelegateAdapter adapter;

    public RegistrationCountriesFragment() {
        super(2131558615);
        // Each of these is built on first read, not in the constructor, so nothing is computed
        // before it is used.
        this.countries = new LazyValue(new CountriesFragmentProducer(this, 1));
        this.selectedCountryId = new LazyValue(new CountriesFragmentProducer(this, 2));
        this.requestKey = new LazyValue(new CountriesFragmentProducer(this, 3));
        this.titleText = new LazyValue(new CountriesFragmentProducer(this, 4));
        CountriesFragmentCallback factoryProducer = new CountriesFragmentCallback(this, 1);
        ProducerFunction factory = new ProducerFunction(6, factoryProducer);
        OwnerFunction ownerProducer = new OwnerFunction(11, this);
        // The store and the creation extras are both read through this one lazily resolved owner,
        // so they always come from the same owner.
        LazyRef owner = Lazies.lazy(LazyMode.NONE, new OwnerFunction(12, ownerProducer));
        ClassRef viewModelClass = ClassRefs.get(RegistrationCountriesViewModel.class);
        LazyOwnerAccessor storeProducer = new LazyOwnerAccessor(owner, 18);
        LazyOwnerAccessor extrasProducer = new LazyOwnerAccessor(owner, 19);
        this.viewModel = new ViewModelDelegate(viewModelClass, storeProducer, factory, extrasProducer);
        this.binding = new PropertyDelegate(new BindingFactory(18));
        // Adapter with a single country item type
        PropertyDelegate adapterDelegate = new PropertyDelegate(DefaultFunctions.DEFAULT);
        DiffCallbackBuilder diffBuilder = new DiffCallbackBuilder();
        // The comparator decides which old and new items count as the same country when a new list
        // is diffed.
        diffBuilder.comparator = new ItemComparator(17);
        adapterDelegate.diffCallback = new DiffCallback(diffBuilder);
        ItemTypeBuilder itemType = new ItemTypeBuilder();
        itemType.itemClass = CountryItem.class;
        itemType.setLayout(2131558803);
        itemType.binder = new ItemBinder(14, this);
        this.adapter = AdapterFactory.create(adapterDelegate, itemType, adapterDelegate);
    }

    @Override
    public final void onDestroyView() {
        // The adapter is a fragment field and outlives the view. Detaching it here stops it from
        // referencing the destroyed RecyclerView.
        super.onDestroyView();
        getBinding().recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Toolbar navView = (Toolbar) getBinding().root.findViewById(R.id.navView);
        ToolbarExtensions.setup(navView, 2132017379, new CountriesFragmentProducer(this, 0), null, 12);
        getBinding().etFilter.addTextChangedListener(new TextChangeWatcher(15, this));
        // The adapter is attached before state is observed, so the first emitted list reaches an
        // attached adapter.
        getBinding().recyclerView.setAdapter(adapter);
        // With no item animator, the list changes without animation as the filter text changes.
        getBinding().recyclerView.setItemAnimator(null);
        LifecycleLaunches.launch(getViewLifecycleOwner(), new CoroutineBlock(this, null, 28));
        ObservableData state = ((RegistrationCountriesViewModel) viewModel.getValue()).state;
        LifecycleOwnerRef owner = getViewLifecycleOwner();
        CountriesFragmentCallback callback = new CountriesFragmentCallback(this, 0);
        // Observed with the view lifecycle owner rather than the fragment, so each re-created view
        // registers its own observer.
        state.observe(owner, new ObserverWrapper(17, callback));
    }

    public final FragmentRegistrationCountriesBinding getBinding() {
        return (FragmentRegistrationCountriesBinding) binding.getValue(bindingProperties[0], this);
    }
}
