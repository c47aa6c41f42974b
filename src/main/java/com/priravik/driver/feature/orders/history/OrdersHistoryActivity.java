/*
 * Shows a list of orders for the user to pick from. onCreate inflates the layout, wires the
 * RecyclerView to the adapter, turns progress on and asks the Koin-injected view model to load
 * orders. The view model answers through the OrdersHistoryView methods, where showOrders and
 * showError both turn progress off. A tapped row is passed to the view model's onOrderSelected,
 * and close finishes the activity.
 */
package com.priravik.driver.feature.orders.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.domain.model.OrderInfoListResponse;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.presentation.adapters.OrderInfoListAdapter;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.ui.activities.BaseActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class OrdersHistoryActivity extends BaseActivity implements OrdersHistoryView {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    /**
     * The view model is resolved from Koin on first access, with this activity as its parameter,
     * so it is first created when onCreate calls getViewModel.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new OrdersHistoryViewModelLazy(this, "", null, new ViewModelParameters()));
    /**
     * Clicks are not handled here but forwarded to the view model; being an anonymous inner class,
     * the listener reaches it through the static viewModelOf.
     */
    private final OrderInfoListAdapter ordersAdapter = new OrderInfoListAdapter(new OrderInfoListAdapter.OrderClickListener() {
        @Override // com.priravik.driver.m.a.OrderInfoListAdapter.OrderClickListener
        public final void onOrderClick(OrderInfoListResponse orderInfoListResponse) {
            Intrinsics.checkNotNullParameter(orderInfoListResponse, "it");
            OrdersHistoryActivity.viewModelOf(OrdersHistoryActivity.this).onOrderSelected(orderInfoListResponse);
        }
    });

    public static final OrdersHistoryViewModel viewModelOf(OrdersHistoryActivity ordersHistoryActivity) {
        return ordersHistoryActivity.getViewModel();
    }

    // Supplies this activity as the parameter for the injected view model.
    private final class ViewModelParameters extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
        ViewModelParameters() {
            super(0);
        }

        @Override
        public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(OrdersHistoryActivity.this);
        }
    }


    @Override // com.priravik.driver.feature.orders.history.OrdersHistoryView
    public void close() {
        finish();
    }

    @Override // com.priravik.driver.feature.orders.history.OrdersHistoryView
    public void showError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "e");
        // The base class reports the error; progress is then hidden so a failed load does not
        // leave the indicator running.
        super.showError(exception);
        showProgress(false);
    }

    private final OrdersHistoryViewModel getViewModel() {
        return (OrdersHistoryViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.activity_orders_history);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvOrders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(this.ordersAdapter);
        // Progress stays on until the view model calls showOrders or showError, each of which
        // turns it off.
        showProgress(true);
        getViewModel().loadOrders();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        ToolbarController toolbarController;
        super.onPostCreate(bundle);
        // The title is set only when the toolbar is non-null.
        if (!(this.toolbar == null || (toolbarController = this.toolbar) == null)) {
            toolbarController.setTitle(R.string.attach_order);
        }
    }

    @Override // com.priravik.driver.feature.orders.history.OrdersHistoryView
    public void showOrders(List<OrderInfoListResponse> list) {
        Intrinsics.checkNotNullParameter(list, "orders");
        // Progress is hidden before the list is handed to the adapter.
        showProgress(false);
        this.ordersAdapter.setOrders(list);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts this screen from any context with no extras, as the empty Pair array shows.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ActivityLauncher.start(context, OrdersHistoryActivity.class, new Pair[0]);
        }
    }

    /**
     * Same id-keyed view cache: the map is created on first use, and a null lookup is stored but
     * retried on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
