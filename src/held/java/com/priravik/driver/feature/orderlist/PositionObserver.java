/*
 * LiveData observer that turns each changed list position into a delayed refresh. It posts a
 * ScrollToPositionTask on the fragment's main-thread handler, and that task asks the ViewModel
 * whether the position still needs updating and checks adapter bounds before calling
 * notifyItemChanged.
 */
package com.priravik.driver.feature.orderlist;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class PositionObserver<T> implements Observer<T> {
    final OrderListAdapter adapter;
    final OrderListFragment fragment;
    final RecyclerView view;

    @Override
    public final void onChanged(T t) {
        // The emitted value must be a Number. The delay passed to postDelayed is 1500
        // milliseconds.
        int intValue = ((Number) t).intValue();
        OrderListFragment.access$getHandler$p(this.fragment).postDelayed(new ScrollToPositionTask(intValue, this), 1500);
    }

    public PositionObserver(OrderListFragment orderListFragment, RecyclerView recyclerView, OrderListAdapter orderListAdapter) {
        this.fragment = orderListFragment;
        this.view = recyclerView;
        this.adapter = orderListAdapter;
    }
}
