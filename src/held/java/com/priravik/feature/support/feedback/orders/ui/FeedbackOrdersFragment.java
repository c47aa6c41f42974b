/*
 * Shows a refreshable list for feedback orders in a RecyclerView, driven by a retained store, with
 * a retry button on the error layout. The adapter is built once in the constructor and outlives
 * each view. View setup attaches the adapter and binds the store so states reach render and news
 * reaches handleNews, and teardown detaches the adapter again. Arguments, store and binding are
 * resolved lazily through delegates.
 */
package com.priravik.feature.support.feedback.orders.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import androidx.navigation.NavArgsLazy;
import com.priravik.feature.support.feedback.ArgumentsSource;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.feature.BoundFunctionRef;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.support.feedback.orders.ui.FeedbackOrdersArgs;
import com.priravik.feature.support.feedback.orders.ui.FeedbackOrdersCallback;
import com.priravik.feature.support.feedback.orders.ui.FeedbackOrdersFunction;
import com.priravik.feature.support.impl.databinding.FragmentFeedbackOrdersBinding;
import com.priravik.feature.IndexedClickListener;
import com.priravik.feature.support.feedback.orders.ui.IndexedDiffCallback;
import com.priravik.feature.support.feedback.orders.ui.IndexedKeySelector;
import com.priravik.feature.support.feedback.orders.ui.IndexedRefreshListener;
import adapter.ListAdapters;
import adapter.DelegateAdapter;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import kotlin.properties.ReadOnlyProperty;
import helpers.ToolbarHelper;

public final class FeedbackOrdersFragment extends BaseFragment {
    /**
     * Order matters: getStore reads index 0 and getBinding reads index 1.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(FeedbackOrdersFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(FeedbackOrdersFragment.class, "binding", "getBinding()Lcom/priravik/feature/support/impl/databinding/FragmentFeedbackOrdersBinding;", 0)};
    /**
     * FeedbackOrdersArgs are resolved on first read; nothing in this class reads them directly.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FeedbackOrdersArgs.class), new ArgumentsSource(18, this));
    /**
     * FeedbackOrdersCallback with index 1 builds the store, while index 0 of the same class
     * handles the toolbar back action.
     */
    public final ReadOnlyProperty store = StoreDelegates.retainedStore(null, new FeedbackOrdersCallback(this, 1));
    public final ViewBindingProperty binding = FragmentViewBindings.viewBindingFragment(this, new FeedbackOrdersFunction(this, 0));
    public final DelegateAdapter adapter;

    public FeedbackOrdersFragment() {
        super(2131558582);
        // Built from a diff callback, an item block and a key selector; as a field the adapter
        // survives view recreation, so teardown must detach it.
        FeedbackOrdersFunction block = new FeedbackOrdersFunction(this, 1);
        IndexedKeySelector keySelector = new IndexedKeySelector(15);
        this.adapter = ListAdapters.create(new IndexedDiffCallback(19), block, keySelector);
    }

    @Override
    public final void E() {
        this.G0 = true;
        // Detaching keeps the long-lived adapter from holding on to the destroyed list.
        getBinding().recyclerView.setAdapter(null);
    }

    @Override
    public final void N(View view, Bundle bundle) {
        View findViewById = getBinding().root.findViewById(2131363454);
        ToolbarHelper.setUp((Toolbar) findViewById, 2132017580, new FeedbackOrdersCallback(this, 0), null);
        getBinding().swipeRefresh.setColorSchemeColors(T().getColor(2131099974));
        getBinding().swipeRefresh.setProgressBackgroundColorSchemeColor(T().getColor(2131099793));
        // Pull-to-refresh and the error retry button use separate indexed listeners.
        getBinding().swipeRefresh.setOnRefreshListener(new IndexedRefreshListener(26, this));
        ((MaterialButton) getBinding().errorLayout.retryButton).setOnClickListener(new IndexedClickListener(28, this));
        getBinding().recyclerView.setAdapter(this.adapter);
        // Bound after the adapter is set, so a state delivered at once can be shown in the list.
        StoreBindings.bind(getStore(), s(), new BoundFunctionRef(1, this, FeedbackOrdersFragment.class, "render", "render(Lcom/priravik/feature/support/feedback/orders/presentation/FeedbackOrdersState;)V", 0, 12), new BoundFunctionRef(1, this, FeedbackOrdersFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/support/feedback/orders/presentation/FeedbackOrdersNews;)V", 0, 13));
    }

    public final FragmentFeedbackOrdersBinding getBinding() {
        return (FragmentFeedbackOrdersBinding) this.binding.getValue(this, delegatedProperties[1]);
    }

    public final Store getStore() {
        return (Store) this.store.getValue(this, delegatedProperties[0]);
    }
}
