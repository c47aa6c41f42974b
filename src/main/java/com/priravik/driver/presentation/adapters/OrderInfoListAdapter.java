/*
 * Fills a list of order rows from the copy that setOrders takes, and reports the order of a tapped
 * row to the listener given to the constructor. Each bind picks what to show through fallbacks, so
 * a missing field shows a blank or another value instead of failing.
 */
package com.priravik.driver.presentation.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.domain.model.OrderInfoListResponse;
import com.priravik.driver.domain.model.order.Address;

import java.util.ArrayList;
import java.util.List;

/** Orders, each with its first address, its date (completed, else started) and its price; a tap picks one. */
public class OrderInfoListAdapter extends RecyclerView.Adapter<OrderInfoListAdapter.OrderViewHolder> {

    public interface OrderClickListener {
        void onOrderClick(OrderInfoListResponse order);
    }

    private final OrderClickListener clickListener;
    private final List<OrderInfoListResponse> orders = new ArrayList<>();

    public OrderInfoListAdapter(OrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setOrders(List<OrderInfoListResponse> orders) {
        // The rows read the adapter's own list, so later changes to the caller's list don't show
        // until setOrders runs again; a null argument throws here.
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final OrderInfoListResponse order = orders.get(position);
        List<Address> addresses = order.getAddresses();
        // A null or empty address list shows an empty text instead of failing on get(0).
        holder.address.setText(addresses == null || addresses.isEmpty() ? "" : addresses.get(0).getMainAddress());
        // An order without completion info shows its start date string instead.
        holder.date.setText(order.getDateCompleteInfo() != null ? order.getDateCompleteInfo() : order.getDateStartString());
        // The price string is used only when both the price info and its string are non-null;
        // otherwise the plain price is shown through String.valueOf.
        holder.price.setText(order.getPriceInfo() != null && order.getPriceInfo().getPriceString() != null
                ? order.getPriceInfo().getPriceString() : String.valueOf(order.getPrice()));
        // The lambda holds the order object bound here, so the listener gets that order and not an
        // index.
        holder.itemView.setOnClickListener(v -> clickListener.onOrderClick(order));
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView address;
        final TextView date;
        final TextView price;

        OrderViewHolder(View view) {
            super(view);
            address = view.findViewById(R.id.tvAddress);
            date = view.findViewById(R.id.tvDate);
            price = view.findViewById(R.id.tvPrice);
        }
    }
}
