/*
 * Shows a filterable list of countries in a RecyclerView and reports changes to the view model.
 * The constructor wires lazy navigation arguments, a set of lazy values and a lazily created view
 * model, and builds a diffing adapter with one item delegate. onViewCreated sets up the toolbar,
 * the filter field and the list, then starts a coroutine and a state observer, both tied to the
 * view lifecycle. getBinding resolves the view binding through the property delegate, and
 * onDestroyView detaches the adapter from the list.
 */
package com.priravik.feature.registration.country;

import android.os.Bundle;
import adapter.AdapterBuilder;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.registration.impl.R;

import adapter.AdapterDsl;
import androidx.navigation.NavArgsLazy;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.registration.BindingFactory;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.registration.CoroutineBlock;
import com.priravik.feature.registration.country.CountriesFragmentCallback;
import com.priravik.feature.registration.country.CountriesFragmentProducer;
import com.priravik.feature.registration.country.CountryItem;
import kotlin.collections.CollectionsKt;
import adapter.DelegateAdapter;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import com.priravik.feature.registration.impl.databinding.FragmentRegistrationCountriesBinding;
import com.priravik.feature.ItemBinder;
import com.priravik.feature.ItemComparator;
import adapter.DelegateBuilder;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.priravik.feature.registration.StoreOwnerAccessor;
import kotlin.Lazy;
import com.priravik.feature.registration.LifecycleLaunches;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.priravik.feature.registration.PropertyDelegate;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.registration.TextChangeWatcher;
import helpers.ToolbarHelper;
import androidx.lifecycle.ViewModelLazy;

public final class RegistrationCountriesFragment extends BaseFragment {
    /**
     * Reflected property passed to the binding delegate; getBinding reads entry 0, the only one.
     */
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(RegistrationCountriesFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentRegistrationCountriesBinding;", 0)};
    /**
     * The arguments object is built from the arguments bundle on its first getValue call and then
     * reused.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RegistrationCountriesArgs.class), new ProducerFunction(5, this));
    public final Lazy countries;
    public final Lazy selectedCountryId;
    public final Lazy requestKey;
    public final Lazy titleText;
    public final ViewModelLazy viewModel;
    public final PropertyDelegate binding;
    public final DelegateAdapter adapter;

    public RegistrationCountriesFragment() {
        super(2131558615);
        // Each of these four values is computed once, on first read, by a producer bound to this
        // fragment; LazyKt.lazy without a mode synchronizes that first computation.
        this.countries = LazyKt.lazy(new CountriesFragmentProducer(this, 1));
        this.selectedCountryId = LazyKt.lazy(new CountriesFragmentProducer(this, 2));
        this.requestKey = LazyKt.lazy(new CountriesFragmentProducer(this, 3));
        this.titleText = LazyKt.lazy(new CountriesFragmentProducer(this, 4));
        CountriesFragmentCallback factoryProducer = new CountriesFragmentCallback(this, 1);
        ProducerFunction factory = new ProducerFunction(6, factoryProducer);
        OwnerFunction ownerProducer = new OwnerFunction(11, this);
        // LazyThreadSafetyMode.NONE skips locking, so the owner has to be resolved from one thread
        // only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerFunction(12, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(RegistrationCountriesViewModel.class);
        StoreOwnerAccessor storeProducer = new StoreOwnerAccessor(owner, 18);
        StoreOwnerAccessor extrasProducer = new StoreOwnerAccessor(owner, 19);
        // The view model is fetched from, or created in, the owner's ViewModelStore on the first
        // getValue call, using the factory built above.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factory);
        this.binding = new PropertyDelegate(new BindingFactory(18));
        // Adapter with a single country item type
        AdapterBuilder adapterDelegate = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder diffBuilder = new DiffCallbackBuilder();
        diffBuilder.itemsTheSame = new ItemComparator(17);
        // The diff callback lets the adapter work out item changes between old and new lists
        // instead of rebinding every row.
        adapterDelegate.diffCallback = new DiffCallback(diffBuilder);
        DelegateBuilder itemType = new DelegateBuilder();
        itemType.itemClass = CountryItem.class;
        itemType.layout(2131558803);
        itemType.binder = new ItemBinder(14, this);
        // The adapter is a field, so it outlives each view; that is why onDestroyView has to
        // detach it.
        this.adapter = AdapterDsl.build(adapterDelegate, itemType);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // RecyclerView registers an observer on its adapter, and setAdapter(null) removes it, so
        // the long-lived adapter no longer holds the destroyed view.
        getBinding().recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Toolbar navView = (Toolbar) getBinding().root.findViewById(R.id.navView);
        ToolbarHelper.setUp(navView, 2132017379, new CountriesFragmentProducer(this, 0), null);
        getBinding().etFilter.addTextChangedListener(new TextChangeWatcher(15, this));
        getBinding().recyclerView.setAdapter(adapter);
        // Without an item animator, list updates from filtering appear at once instead of
        // animating.
        getBinding().recyclerView.setItemAnimator(null);
        LifecycleLaunches.launch(getViewLifecycleOwner(), new CoroutineBlock(this, null, 28));
        LiveData state = ((RegistrationCountriesViewModel) viewModel.getValue()).state;
        LifecycleOwner owner = getViewLifecycleOwner();
        CountriesFragmentCallback callback = new CountriesFragmentCallback(this, 0);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get duplicate callbacks.
        state.observe(owner, new ObserverWrapper(17, callback));
    }

    public final FragmentRegistrationCountriesBinding getBinding() {
        return (FragmentRegistrationCountriesBinding) binding.getValue(this, bindingProperties[0]);
    }
}
