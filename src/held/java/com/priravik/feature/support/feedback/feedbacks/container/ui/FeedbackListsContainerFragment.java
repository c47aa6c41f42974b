/*
 * Hosts feedback lists in a ViewPager2 linked to a TabLayout, with pull-to-refresh and a retry
 * button driven by a retained store. View setup installs the pager adapter and then attaches a
 * TabLayoutMediator by hand. It registers a page-change callback on the pager, a tab listener that
 * holds the pager, and an observer that holds the mediator on the adapter. The attached mediator
 * is kept in tabMediator so teardown can undo each of those links and clear the adapter. The
 * fragment's own tab listener is added once in setup and removed in teardown.
 */
package com.priravik.feature.support.feedback.feedbacks.container.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import com.priravik.feature.support.feedback.feedbacks.container.ui.ArchivedFeedbacksTab;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.feature.BoundFunctionRef;
import kotlin.jvm.internal.Intrinsics;
import com.priravik.feature.support.feedback.feedbacks.container.ui.CurrentFeedbacksTab;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import com.priravik.feature.support.feedback.feedbacks.container.ui.FeedbackListsCallback;
import com.priravik.feature.support.feedback.feedbacks.container.ui.FeedbackListsPagerAdapter;
import com.priravik.feature.support.feedback.feedbacks.container.ui.FeedbackTab;
import common.BackPressKt;
import com.priravik.feature.support.impl.databinding.FragmentFeedbacksContainerBinding;
import com.priravik.feature.support.feedback.FunctionRefAdapter;
import com.priravik.feature.support.feedback.IndexedBindingFactory;
import com.priravik.feature.IndexedClickListener;
import com.priravik.feature.IndexedLifecycleObserver;
import com.priravik.feature.support.feedback.feedbacks.container.ui.IndexedProvider;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.recyclerview.widget.RecyclerView;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import kotlin.properties.ReadOnlyProperty;
import com.google.android.material.tabs.TabLayoutMediator;
import helpers.ToolbarHelper;
import androidx.lifecycle.LifecycleOwner;

public final class FeedbackListsContainerFragment extends BaseFragment {
    /**
     * Index 0 feeds getStore and index 1 feeds getBinding; reordering the array would hand each
     * delegate the wrong property.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(FeedbackListsContainerFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(FeedbackListsContainerFragment.class, "binding", "getBinding()Lcom/priravik/feature/support/impl/databinding/FragmentFeedbacksContainerBinding;", 0)};
    public final ReadOnlyProperty store = StoreDelegates.retainedStore(null, new IndexedProvider(27, this));
    public final ViewBindingProperty binding = FragmentViewBindings.viewBindingFragment(this, new IndexedBindingFactory(19, this));
    /**
     * Fixed two-entry list: current feedbacks first, archived second.
     */
    public final List tabs = CollectionsKt.listOf(new FeedbackTab[]{CurrentFeedbacksTab.INSTANCE, ArchivedFeedbacksTab.INSTANCE});
    /**
     * Non-null only from a successful attach in view setup until teardown.
     */
    public TabLayoutMediator tabMediator;
    /**
     * One instance, so the check in view setup can stop a second add and teardown can remove
     * exactly what was added.
     */
    public final TabSelectedListener tabSelectedListener = new TabSelectedListener(0, this);

    public FeedbackListsContainerFragment() {
        super(2131558585);
    }

    @Override
    public final void E() {
        this.G0 = true;
        TabLayoutMediator mediator = this.tabMediator;
        // detach the mediator from the adapter, the tab layout and the pager
        if (mediator != null && mediator.attached) {
            // The observer is unregistered only when an adapter was recorded at attach; the tab
            // listener and page callback are removed whenever attached is true.
            RecyclerView.Adapter pagerAdapter = (RecyclerView.Adapter) mediator.adapter;
            if (pagerAdapter != null) {
                AdapterDataObserver observer = (AdapterDataObserver) mediator.adapterObserver;
                pagerAdapter.unregisterAdapterDataObserver(observer);
                mediator.adapterObserver = null;
            }
            TabLayout tabLayout = (TabLayout) mediator.tabLayout;
            TabSelectedListener selectedListener = (TabSelectedListener) mediator.tabSelectedListener;
            tabLayout.Q0.remove(selectedListener);
            ViewPager2 viewPager = (ViewPager2) mediator.viewPager;
            TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback = (TabLayoutMediator.TabLayoutOnPageChangeCallback) mediator.pageChangeCallback;
            ((ArrayList) viewPager.g0.b).remove(pageChangeCallback);
            // Clearing these fields and the flag leaves the mediator as it was before attach, with
            // no listener of its own still referenced by the views.
            mediator.tabSelectedListener = null;
            mediator.pageChangeCallback = null;
            mediator.adapter = null;
            mediator.attached = false;
        }
        // Once the mediator is gone, the pager adapter is cleared and the fragment's own tab
        // listener is removed, matching what view setup added.
        this.tabMediator = null;
        getBinding().viewPager.setAdapter(null);
        getBinding().tabLayout.Q0.remove(this.tabSelectedListener);
    }

    @Override
    public final void N(View view, Bundle bundle) {
        View findViewById = getBinding().root.findViewById(2131363454);
        ToolbarHelper.setUp((Toolbar) findViewById, 2132017821, new FunctionRefAdapter(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 25), null);
        // Added only if absent, so creating the view again does not register the listener twice.
        ArrayList selectedListeners = getBinding().tabLayout.Q0;
        TabSelectedListener listener = this.tabSelectedListener;
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
        // The adapter must be set before the attach below, which throws when the pager has no
        // adapter.
        getBinding().viewPager.setAdapter(new FeedbackListsPagerAdapter(this));
        TabLayout tabLayout = getBinding().tabLayout;
        ViewPager2 viewPager = getBinding().viewPager;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new FeedbackListsCallback(this));
        // The following steps repeat the mediator's attach by hand: guard against a second attach,
        // record the adapter, then register the three links.
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.adapter = viewPager.getAdapter();
        if (mediator.adapter != null) {
            mediator.attached = true;
            TabLayoutMediator.TabLayoutOnPageChangeCallback onPageChangeCallback = new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
            mediator.pageChangeCallback = onPageChangeCallback;
            ((ArrayList) viewPager.g0.b).add(onPageChangeCallback);
            TabSelectedListener onTabSelectedListener = new TabSelectedListener(1, viewPager);
            mediator.tabSelectedListener = onTabSelectedListener;
            ArrayList tabListeners = tabLayout.Q0;
            // The duplicate check keeps the pager-moving tab listener from being registered twice.
            if (!tabListeners.contains(onTabSelectedListener)) {
                tabListeners.add(onTabSelectedListener);
            }
            AdapterDataObserver observer = new AdapterDataObserver(1, mediator);
            mediator.adapterObserver = observer;
            ((RecyclerView.Adapter) mediator.adapter).registerAdapterDataObserver(observer);
            // Builds the tabs from the current adapter content, using the callback given to the
            // mediator's constructor for each tab.
            mediator.populateTabs();
            tabLayout.k(viewPager.getCurrentItem(), 0.0F, true, true, true);
            // Stored only after every link is in place, so teardown never sees a half-attached
            // mediator.
            this.tabMediator = mediator;
            getBinding().swipeRefresh.setColorSchemeColors(T().getColor(2131099974));
            getBinding().swipeRefresh.setProgressBackgroundColorSchemeColor(T().getColor(2131100929));
            // FeedbackListsCallback also serves as the refresh listener, as a separate instance
            // from the one used for tab setup.
            getBinding().swipeRefresh.setOnRefreshListener(new FeedbackListsCallback(this));
            // Store output goes to render for state and to handleNews for one-off news, bound
            // after the pager and tabs exist.
            StoreBindings.bind(getStore(), s(), new BoundFunctionRef(1, this, FeedbackListsContainerFragment.class, "render", "render(Lcom/priravik/feature/support/feedback/feedbacks/container/presentation/FeedbackListsContainerState;)V", 0, 10), new BoundFunctionRef(1, this, FeedbackListsContainerFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/support/feedback/feedbacks/container/presentation/FeedbackListsContainerNews;)V", 0, 11));
            LifecycleOwner lifecycleScope = s();
            lifecycleScope.initialize();
            // An IndexedLifecycleObserver with index 3 is added to the lifecycle of the same owner
            // that the store binding uses.
            lifecycleScope.getLifecycle().addObserver(new IndexedLifecycleObserver(3, this));
            ((MaterialButton) getBinding().errorLayout.retryButton).setOnClickListener(new IndexedClickListener(27, this));
            return;
        }
        // Reached only when the pager returned no adapter, so the mediator is left unattached and
        // tabMediator stays null.
        throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
    }

    public final FragmentFeedbacksContainerBinding getBinding() {
        return (FragmentFeedbacksContainerBinding) this.binding.getValue(this, delegatedProperties[1]);
    }

    public final Store getStore() {
        return (Store) this.store.getValue(this, delegatedProperties[0]);
    }
}
