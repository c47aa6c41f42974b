/*
 * Shows offline map items in one list and drives that list from a retained store. The constructor
 * builds a delegate adapter with one delegate per item class, each pairing a layout with a binder.
 * onCreate then inflates the binding and stores it, sets up the toolbar, the search action view
 * and the recycler view, and binds the store so that state goes to render and events go to
 * handleNews. The binding has to be stored in onCreate before getBinding or getSearchMenuItem
 * runs, because its delegate is notNull and reading it earlier throws.
 */
package com.priravik.feature.preferences.offline_maps.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.priravik.feature.preferences.impl.databinding.ActivityOfflineMapsBinding;
import adapter.AdapterDsl;
import adapter.AdapterBuilder;
import common.BackPressKt;
import com.priravik.feature.preferences.offline_maps.ui.BackPressedLambdas;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.feature.preferences.offline_maps.ui.ClickLambdas;
import kotlin.reflect.KProperty;
import adapter.DelegateAdapter;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import kotlin.collections.CollectionsKt;
import com.priravik.feature.preferences.offline_maps.ui.ExtensionMethodRef;
import adapter.DelegateBuilder;
import com.priravik.feature.preferences.ItemDiffs;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.feature.preferences.ListState;
import com.priravik.feature.MethodRef;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import searchview.SearchViewStylingKt;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
import com.priravik.driver.util.ViewUtils;

public final class OfflineMapsActivity extends BaseActivity {
    /**
     * The store is created through OfflineMapsLambdas and kept across recreation by the
     * retained-store delegate. It is read only through getStore, which uses
     * delegatedProperties[0].
     */
    public final ReadOnlyProperty storeDelegate = StoreDelegates.retainedStore(null, new OfflineMapsLambdas(this, 1));
    /**
     * Kotlin's notNull delegate throws IllegalStateException if the value is read before onCreate
     * sets it.
     */
    public final ReadWriteProperty bindingDelegate = Delegates.INSTANCE.notNull();
    public boolean searchExpanded;
    public final DelegateAdapter adapter;
    public final ListState listState;
    /**
     * The index order matters: slot 0 is the store property and slot 1 is the binding property,
     * matching the indices used in getStore, getBinding and onCreate.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(OfflineMapsActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new MutablePropertyReference1Impl(OfflineMapsActivity.class, "binding", "getBinding()Lcom/priravik/feature/preferences/impl/databinding/ActivityOfflineMapsBinding;", 0)};

    public OfflineMapsActivity() {
        // The adapter starts with an empty list, so rows appear only after items are submitted to
        // it.
        AdapterBuilder spec = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder diffSettings = new DiffCallbackBuilder();
        diffSettings.itemsTheSame = new ItemDiffs(14);
        // The DiffCallback built from these settings decides which old and new items count as the
        // same item during list updates.
        spec.diffCallback = new DiffCallback(diffSettings);
        DelegateBuilder delegate = new DelegateBuilder();
        delegate.itemClass = OfflineMapEntry.class;
        delegate.layout(2131558766);
        delegate.binder = new OfflineMapsBinders(this, 2);
        // addDelegate registers the builder just configured and returns the builder that the next
        // item class is set on.
        delegate = AdapterDsl.addDelegate(spec, delegate);
        // Candidates reuse the same layout as entries but get their own binder, so the two classes
        // render differently in the same row view.
        delegate.itemClass = OfflineMapCandidate.class;
        delegate.layout(2131558766);
        delegate.binder = new OfflineMapsBinders(this, 3);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = OfflineMapsHeader.class;
        delegate.layout(2131558764);
        delegate.binder = new OfflineMapsBinders(this, 4);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = OfflineMapsEmpty.class;
        delegate.layout(2131558763);
        delegate.binder = new OfflineMapsBinders(this, 5);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = OfflineMapsLoading.class;
        delegate.layout(2131558765);
        delegate.binder = new OfflineMapsBinders(this, 6);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = OfflineMapsStorage.class;
        delegate.layout(2131558769);
        delegate.binder = new OfflineMapsBinders(this, 7);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = OfflineMapsError.class;
        delegate.layout(2131558767);
        delegate.binder = new OfflineMapsBinders(this, 8);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = OfflineMapsFooter.class;
        delegate.layout(2131558768);
        delegate.binder = new OfflineMapsBinders(this, 0);
        // The footer builder goes to build instead of addDelegate, and build turns the spec plus
        // this last builder into the adapter.
        this.adapter = AdapterDsl.build(spec, delegate);
        this.listState = new ListState();
    }

    public final ActivityOfflineMapsBinding getBinding() {
        return (ActivityOfflineMapsBinding) this.bindingDelegate.getValue(this, delegatedProperties[1]);
    }

    /**
     * Looks up the toolbar in the binding root and its menu item on every call, without caching.
     * The getClass calls throw NullPointerException if either is absent, so this works only after
     * the toolbar menu has been set up in onCreate.
     */
    public final MenuItem getSearchMenuItem() {
        View findViewById = getBinding().root.findViewById(2131363454);
        findViewById.getClass();
        MenuItem findItem = ((Toolbar) findViewById).getMenu().findItem(2131361982);
        findItem.getClass();
        return findItem;
    }

    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Fills an empty-state card. The text depends on whether the list is filtered, and the button
     * is shown or removed by showButton. If a required child is missing, it throws an exception
     * naming that child's resource.
     */
    public final void setEmptyState(View view, boolean filtered, boolean showButton) {
        // Id of the child view reported if it is missing
        int missingId = 2131362173;
        MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362173);
        if (materialButton != null) {
            // missingId is advanced only after the button is found. For example, a present button
            // with a missing text view makes the exception name the text view rather than the
            // button.
            missingId = 2131363654;
            MaterialTextView materialTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363654);
            if (materialTextView != null) {
                // The cast only asserts that the view is a MaterialCardView; a different view type
                // throws ClassCastException here.
                MaterialCardView materialCardView = (MaterialCardView) view;
                materialTextView.setText(filtered ? 2132017782 : 2132018145);
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button takes up no layout
                // space.
                materialButton.setVisibility(showButton ? 0 : 8);
                materialButton.setOnClickListener(new ClickLambdas(12, this));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityOfflineMapsBinding binding = (ActivityOfflineMapsBinding) setContentBinding(OfflineMapsInflater.INSTANCE, false);
        // If setContentBinding returns null, onCreate stops here, and none of the toolbar, search
        // or store wiring below happens.
        if (binding == null) {
            return;
        }
        this.bindingDelegate.setValue(this, delegatedProperties[1], binding);
        p().b(new BackPressedLambdas(11, this));
        View findViewById = getBinding().root.findViewById(2131363454);
        findViewById.getClass();
        // The navigation action is a reference to the onPriravikBackPressed extension, so the
        // toolbar's back control routes through the same handler as BackPressKt.
        ToolbarHelper.setUp((Toolbar) findViewById, 2132017356, new ExtensionMethodRef(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 6), 2131689474);
        // The search item starts hidden, and the expand listener is attached before any expansion
        // can happen.
        getSearchMenuItem().setVisible(false);
        getSearchMenuItem().setOnActionExpandListener(new SearchExpandListener(this));
        // Each step fetches the menu item and its action view again. With the maximum width set to
        // Integer.MAX_VALUE, the search view can take the full toolbar width.
        View actionView = getSearchMenuItem().getActionView();
        actionView.getClass();
        ((SearchView) actionView).setMaxWidth(Integer.MAX_VALUE);
        View actionView2 = getSearchMenuItem().getActionView();
        actionView2.getClass();
        ((SearchView) actionView2).setQueryHint(getString(2132017532));
        View actionView3 = getSearchMenuItem().getActionView();
        actionView3.getClass();
        SearchViewStylingKt.applyStyle((SearchView) actionView3);
        View actionView4 = getSearchMenuItem().getActionView();
        actionView4.getClass();
        ((SearchView) actionView4).setOnQueryTextListener(new QueryTextLambdas(9, this));
        // With no item animator, diffed updates apply without change animations.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setItemViewCacheSize(6);
        getBinding().recyclerView.h(ViewUtils.itemDecoration(this, new OfflineMapsDecorations(28, this)));
        getBinding().recyclerView.setAdapter(this.adapter);
        // The store is bound last, so the adapter and views already exist when the first state
        // reaches render.
        StoreBindings.bind(getStore(), this, new MethodRef(1, this, OfflineMapsActivity.class, "render", "render(Lcom/priravik/feature/preferences/offline_maps/presentation/OfflineMapsState;)V", 0, 1), new MethodRef(1, this, OfflineMapsActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/offline_maps/presentation/OfflineMapsNews;)V", 0, 2));
    }
}
