/*
 * Sets up the city-picker screen. onCreate inflates the view binding and gives the toolbar a back
 * action. It then attaches a search text watcher, a divider decoration and the adapter to the city
 * list, and binds the store to render and handleNews method references. The store is reached
 * through getStore, which reads store$delegate with the single KProperty in delegatedProperties.
 */
package com.priravik.feature.preferences.change_city.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import base.ActivityScope;
import common.BackPressKt;
import com.priravik.feature.preferences.BackPressedReference;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.feature.preferences.change_city.ui.CallbackRegistry;
import com.priravik.feature.preferences.impl.databinding.ActivityChangeCityBinding;
import com.priravik.feature.preferences.change_city.ui.ChangeCityInflater;
import com.priravik.feature.preferences.change_city.ui.ChangeCityLambdas;
import com.priravik.feature.preferences.change_city.ui.ChangeCityReference;
import kotlin.jvm.internal.Intrinsics;
import com.priravik.feature.preferences.change_city.ui.CityAdapters;
import com.priravik.feature.preferences.change_city.ui.CityClickHandler;
import adapter.DelegateAdapter;
import decoration.DividerDecorations;
import com.priravik.feature.preferences.change_city.ui.DividerRules;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
public final class ChangeCityActivity extends BaseActivity {
    /**
     * Holds the property reference for store; getStore passes index 0 to the delegate's getValue,
     * so this array and store$delegate must stay in step.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(ChangeCityActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0)};
    public ActivityChangeCityBinding binding;

    public final CallbackRegistry lifecycleCallbacks = new CallbackRegistry(0);

    public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new ChangeCityLambdas(29, this));

    /**
     * Built with the activity, before onCreate runs, so the same adapter instance is ready to hand
     * to the list once the binding exists.
     */
    public final DelegateAdapter adapter = CityAdapters.create(new CityClickHandler(20, this));

    @Override
    public final void onStateAttached(ActivityScope scope) {
    }

    @Override
    public final void onStateDetached(ActivityScope scope) {
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null result ends setup early: binding stays unset and no toolbar, list or store wiring
        // happens.
        ActivityChangeCityBinding inflated = (ActivityChangeCityBinding) setContentBinding(ChangeCityInflater.INSTANCE, false);
        if (inflated == null) {
            return;
        }
        this.binding = inflated;
        // The toolbar is looked up inside the inflated root and given a back-press reference that
        // targets BackPressKt.onPriravikBackPressed with this activity.
        ToolbarHelper.setUp((Toolbar) inflated.root.findViewById(2131363454), 2132017894, new BackPressedReference(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 10), null);
        ActivityChangeCityBinding inputBinding = this.binding;
        // Each later step rereads the binding field and throws
        // UninitializedPropertyAccessException if it is unset; the throw null after that call is
        // never reached.
        if (inputBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Text typed into searchInput goes to a SearchTextWatcher built with this activity.
        inputBinding.searchInput.addTextChangedListener(new SearchTextWatcher(1, this));
        ActivityChangeCityBinding dividerBinding = this.binding;
        if (dividerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dividerBinding.citiesList.addItemDecoration(DividerDecorations.create(this, 0, 0, new DividerRules(13)));
        ActivityChangeCityBinding animatorBinding = this.binding;
        if (animatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clearing the item animator makes list changes appear without animation.
        animatorBinding.citiesList.setItemAnimator(null);
        ActivityChangeCityBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        adapterBinding.citiesList.setAdapter(this.adapter);
        Store store = getStore();
        ChangeCityReference renderReference = new ChangeCityReference(1, this, ChangeCityActivity.class, "render", "render(Lcom/priravik/feature/preferences/change_city/presentation/CitiesState;)V", 0, 14);
        ChangeCityReference newsReference = new ChangeCityReference(1, this, ChangeCityActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/change_city/presentation/CitiesNews;)V", 0, 15);
        // Bound last, once the list already has its adapter; the two references name render,
        // taking a CitiesState, and handleNews, taking a CitiesNews, as the targets wired to this
        // store.
        StoreBindings.bind(store, this, renderReference, newsReference);
    }
}
