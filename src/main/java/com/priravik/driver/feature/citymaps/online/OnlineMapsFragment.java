/*
 * Shows the city maps held in AppState in a RecyclerView, highlights the one whose key the
 * presenter reports as selected, and lets the user pick another. onViewCreated sets up the toolbar
 * with a back action, fills the adapter and routes item clicks through ItemClickFunction to
 * itemClick. itemClick stores the chosen key in the presenter and sets a result on the hosting
 * activity. The presenter is resolved lazily from Koin on first use through PresenterInjection.
 * Views are looked up through an id-keyed cache that is cleared when the view is destroyed.
 */
package com.priravik.driver.feature.citymaps.online;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.driver.common.AppState;
import com.priravik.driver.presentation.settings.maps.OnlineMapsPresenter;
import com.priravik.driver.responses.CityMap;
import com.priravik.driver.util.ToolbarExtensionsKt;
import com.priravik.driver.common.ui.DividerDecoration;
import com.priravik.driver.widget.adapter.ItemListAdapter;
import com.priravik.driver.widget.holder.list.maps.MapItemHolder;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import kotlin.collections.ArraysKt;

public final class OnlineMapsFragment extends BaseFragment {

    /**
     * Maps view ids to views found in the current layout; it is created on first lookup and
     * emptied in onDestroyView.
     */
    private HashMap viewCache;

    private final ItemListAdapter<CityMap, MapItemHolder> adapter = new ItemListAdapter<>();

    /**
     * Lazy holder whose first getValue runs PresenterInjection; later calls return the same
     * presenter.
     */
    private final Lazy presenter$delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_online_maps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findCachedView searches from getView, so it finds views only after onCreateView has
        // returned the inflated layout.
        MaterialToolbar toolbar = (MaterialToolbar) findCachedView(R.id.toolbar);
        FragmentActivity activity = getActivity();
        // setupToolbar needs a non-null activity for the back action, so a fragment with no
        // activity fails here.
        if (activity == null) {
            throw new NullPointerException();
        }
        ToolbarExtensionsKt.setupToolbar(toolbar, R.string.OnlineMaps, new BackPressedAction(activity));

        ItemListAdapter<CityMap, MapItemHolder> adapter = this.adapter;
        CityMap[] items = AppState.cityMaps;
        // AppState.cityMaps may be null, and in that case the adapter gets a null list rather than
        // an empty one.
        adapter.setItems(items != null ? ArraysKt.toList(items) : null);
        // The selected position is computed from the same AppState array that fills the adapter,
        // so the index lines up with the list rows.
        adapter.setSelectedPosition(getSelectedIndex());
        adapter.setViewHolderFactory(MapItemHolder.FACTORY);
        adapter.setOnItemClickListener(new ItemClickFunction(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_online_maps);
        Context context = requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        Context context2 = recyclerView.getContext();
        recyclerView.addItemDecoration(new DividerDecoration(context2, R.drawable.divider_flat, 1));
    }

    /**
     * Finds the position of the map whose k equals the presenter's selected key by a linear scan;
     * with keys a, b, c and selected key c it returns 2. With no key, no maps or no match it falls
     * back to 0, the first row.
     */
    private final int getSelectedIndex() {
        CityMap[] items;
        String key = getPresenter().getSelectedMapKey();
        if (key != null && (items = AppState.cityMaps) != null) {
            int index = 0;
            for (CityMap it : items) {
                int index2 = index + 1;
                if (key.equals(it.k)) {
                    return index;
                }
                index = index2;
            }
        }
        return 0;
    }

    private final void itemClick(View view) {
        Object tag = view.getTag();
        // Only views tagged with a CityMap are handled; any other tag makes the click a no-op.
        CityMap it = (CityMap) (!(tag instanceof CityMap) ? null : tag);
        if (it != null) {
            OnlineMapsPresenter presenter = getPresenter();
            String k = it.k;
            presenter.setSelectedMapKey(k);
            setResultCode();
        }
    }

    private final OnlineMapsPresenter getPresenter() {
        return (OnlineMapsPresenter) presenter$delegate.getValue();
    }

    // Reports the changed map selection to the hosting activity.
    private final Unit setResultCode() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(102);
            return Unit.INSTANCE;
        }
        return null;
    }

    // Resolves the presenter from the dependency container on first access.
    static final class PresenterInjection extends Lambda implements Function0 {
        final ComponentCallbacks callbacks;
        final String name;
        final Qualifier qualifier;
        final Function0 parameters;

        PresenterInjection(ComponentCallbacks callbacks, String name, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
            this.name = name;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(OnlineMapsPresenter.class), qualifier, parameters);
        }
    }

    @Override
    public void clearFindViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null is treated like a miss, so an id absent from the layout is searched for
        // again on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is destroyed there is no root view, so null is
            // returned and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to the destroyed views, so a later onViewCreated
        // looks up the new layout instead of reusing old views.
        clearFindViewCache();
    }

    /**
     * Kotlin function reference bound to a fragment; invoking it with a View forwards the call to
     * that fragment's private itemClick.
     */
    private static final class ItemClickFunction extends FunctionReference implements Function1 {
        @Override
        public final String getName() {
            return "itemClick";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(OnlineMapsFragment.class);
        }

        @Override
        public final String getSignature() {
            return "itemClick(Landroid/view/View;)V";
        }

        ItemClickFunction(OnlineMapsFragment onlineMapsFragment) {
            super(1, onlineMapsFragment);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(View p1) {
            ((OnlineMapsFragment) receiver).itemClick(p1);
        }
    }

    public OnlineMapsFragment() {
        Function0<ParametersHolder> parameters = null;
        // No qualifier and no parameters are passed, so Koin resolves OnlineMapsPresenter by type
        // alone.
        this.presenter$delegate = LazyKt.lazy(new PresenterInjection(this, "", null, parameters));
    }
}
