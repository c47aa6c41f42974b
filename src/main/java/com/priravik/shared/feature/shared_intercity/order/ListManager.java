package com.priravik.shared.feature.shared_intercity.order;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import adapter.AdapterBuilder;
import adapter.DelegateAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A trip screen's list: [delegates] fills in the adapter's builder (its row types and diff), a pull on the swipe
 * layout runs [onRefresh] with this manager; the screen attaches [adapter] to the list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListManager {
    public final DelegateAdapter adapter;
    private final SwipeRefreshLayout swipeRefresh;

    public ListManager(Fragment fragment, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Function1 delegates, Function1 onRefresh) {
        this.swipeRefresh = swipeRefresh;
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        AdapterBuilder builder = new AdapterBuilder(CollectionsKt.emptyList());
        delegates.invoke(builder);
        adapter = builder.build();
        swipeRefresh.setOnRefreshListener(() -> onRefresh.invoke(this));
    }

    public void submit(List items) {
        adapter.submitList(items);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }
}
