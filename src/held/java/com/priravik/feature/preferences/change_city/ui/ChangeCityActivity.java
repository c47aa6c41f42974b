package com.priravik.feature.preferences.change_city.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityScope;
import unnamed.BackNavigation;
import unnamed.BackPressedReference;
import unnamed.BaseActivity;
import unnamed.CallbackRegistry;
import unnamed.ChangeCityBinding;
import unnamed.ChangeCityInflater;
import unnamed.ChangeCityLambdas;
import unnamed.ChangeCityReference;
import unnamed.Checks;
import unnamed.CityAdapters;
import unnamed.CityClickHandler;
import unnamed.DelegateAdapter;
import unnamed.DividerDecorations;
import unnamed.DividerRules;
import unnamed.PropertyInfo;
import unnamed.ReadOnlyPropertyInfo;
import unnamed.SearchTextWatcher;
import unnamed.Store;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.ToolbarSetup;
import unnamed.ViewBindings;

public final class ChangeCityActivity extends BaseActivity {
    /**
     * Index 0 is the property metadata getStore passes to store$delegate. Reordering this array
     * breaks the lookup.
     */
    public static final PropertyInfo[] delegatedProperties = {new ReadOnlyPropertyInfo(ChangeCityActivity.class, "store", "getStore()Lcom/priravik/tea/Store;")};
    public ChangeCityBinding binding;

    public final CallbackRegistry lifecycleCallbacks = new CallbackRegistry(0);

    public final StoreDelegate store$delegate = StoreDelegates.create(null, new ChangeCityLambdas(29, this), 3);

    public final DelegateAdapter adapter = CityAdapters.create(new CityClickHandler(20, this));

    /**
     * Nothing happens on scope attach or detach. Store state is bound in onCreate instead.
     */
    @Override
    public final void onStateAttached(ActivityScope scope) {
    }

    @Override
    public final void onStateDetached(ActivityScope scope) {
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(delegatedProperties[0], this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null binding ends onCreate early. The toolbar, list and store are then left unbound,
        // and binding stays unassigned.
        ChangeCityBinding inflated = (ChangeCityBinding) ViewBindings.setContent(this, ChangeCityInflater.INSTANCE, 12);
        if (inflated == null) {
            return;
        }
        this.binding = inflated;
        ToolbarSetup.setUp((Toolbar) inflated.root.findViewById(2131363454), 2132017894, new BackPressedReference(0, this, BackNavigation.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 10), null, 12);
        // This re-read can't fail, because binding was just assigned. Each access still goes
        // through the uninitialized check.
        ChangeCityBinding inputBinding = this.binding;
        if (inputBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        inputBinding.searchInput.addTextChangedListener(new SearchTextWatcher(1, this));
        ChangeCityBinding dividerBinding = this.binding;
        if (dividerBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        dividerBinding.citiesList.addItemDecoration(DividerDecorations.create(this, 0, 0, new DividerRules(13), 6));
        ChangeCityBinding animatorBinding = this.binding;
        if (animatorBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // With no item animator, list updates from the store are applied without change
        // animations.
        animatorBinding.citiesList.setItemAnimator(null);
        ChangeCityBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        adapterBinding.citiesList.setAdapter(this.adapter);
        // The store is bound last, after the search field, dividers and adapter are in place. This
        // way render and handleNews always find the views ready.
        Store store = getStore();
        ChangeCityReference renderReference = new ChangeCityReference(1, this, ChangeCityActivity.class, "render", "render(Lcom/priravik/feature/preferences/change_city/presentation/CitiesState;)V", 0, 14);
        ChangeCityReference newsReference = new ChangeCityReference(1, this, ChangeCityActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/change_city/presentation/CitiesNews;)V", 0, 15);
        StoreBindings.bind(store, this, renderReference, newsReference);
    }
}
