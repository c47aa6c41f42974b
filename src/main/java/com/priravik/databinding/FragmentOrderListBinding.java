package com.priravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;
import com.priravik.driver.feature.orderlist.OrderListAdapter;
import com.priravik.driver.feature.orderlist.OrderListViewModel;
import com.priravik.driver.widget.progressbar.LinearProgressBar;

/**
 * Binding of fragment_order_list to the order list's view model: the list gets the view model's
 * orders, the progress bar shows while they load, the new-orders button counts the new ones.
 */
public final class FragmentOrderListBinding implements ViewBinding {
    private final View root;

    public final RecyclerView rvOrders;

    public final LinearProgressBar progressLoading;

    public final Button newOrdersButton;

    private OrderListViewModel viewModel;

    private FragmentOrderListBinding(View root, RecyclerView rvOrders, LinearProgressBar progressLoading, Button newOrdersButton) {
        this.root = root;
        this.rvOrders = rvOrders;
        this.progressLoading = progressLoading;
        this.newOrdersButton = newOrdersButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setViewModel(OrderListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Starts showing the view model's values while the owner is started. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (viewModel == null) {
            return;
        }
        viewModel.getOrders().observe(owner, orders -> {
            if (rvOrders.getAdapter() instanceof OrderListAdapter) {
                ((OrderListAdapter) rvOrders.getAdapter()).setOrders(orders);
            }
        });
        viewModel.getLoading().observe(owner, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                progressLoading.show();
            } else {
                progressLoading.hide();
            }
        });
        viewModel.getNewOrdersCount().observe(owner, count -> {
            int newOrders = count != null ? count : 0;
            newOrdersButton.setText(root.getContext().getString(R.string.newOrdersFmt, newOrders));
            newOrdersButton.setVisibility(newOrders > 0 ? View.VISIBLE : View.GONE);
        });
    }

    public static FragmentOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOrderListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentOrderListBinding(rootView, rootView.findViewById(R.id.rvOrders),
                rootView.findViewById(R.id.progress_loading), rootView.findViewById(R.id.newOrdersButton));
    }
}
