/*
 * Shows a list of orders in a RecyclerView. The adapter keeps its own copy of the orders, and
 * setOrders replaces that copy and redraws every row; submit only forwards to setOrders.
 * onBindViewHolder fills a row's five text views from the order at its position and routes a tap
 * to the callback given to the constructor. route turns the addresses into the multi-line route
 * text, and OrderHolder looks up its views once, when the row is inflated.
 */
package com.priravik.driver.feature.orderlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.domain.model.OrderShortInformation;
import com.priravik.driver.domain.model.order.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the zone's order list: start date, route, price and organization of each order; an order
 * that came in new is marked until the list has shown it, a requested one says so. A tap hands the
 * order to the list (onOrderClick).
 */
public final class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {
    private final kotlin.jvm.functions.Function1<OrderShortInformation, kotlin.Unit> onOrderClick;
    /**
     * A private copy of the orders: later changes to the caller's list show only after setOrders
     * is called again.
     */
    private final List<OrderShortInformation> orders = new ArrayList<>();

    public OrderListAdapter(kotlin.jvm.functions.Function1<OrderShortInformation, kotlin.Unit> onOrderClick) {
        this.onOrderClick = onOrderClick;
    }

    public void submit(List<OrderShortInformation> list) {
        setOrders(list);
    }

    public void setOrders(List<OrderShortInformation> list) {
        orders.clear();
        // A null list leaves the copy empty, so the list shows no rows.
        if (list != null) {
            orders.addAll(list);
        }
        // The whole list is redrawn without diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_short, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        OrderShortInformation order = orders.get(position);
        holder.date.setText(order.getDateStartString());
        holder.route.setText(route(order.getAddresses()));
        // Uses the formatted price string when priceInfo has a non-empty one; otherwise the raw
        // price is shown through String.valueOf.
        String price = order.getPriceInfo() != null ? order.getPriceInfo().getPriceString() : null;
        holder.price.setText(TextUtils.isEmpty(price) ? String.valueOf(order.getPrice()) : price);
        holder.organization.setText(order.getOrganizationName());
        // Requested takes precedence over new: an order that is both shows only the
        // order_requested text.
        holder.state.setText(order.isRequested() ? holder.itemView.getContext().getString(R.string.order_requested)
                : order.isNew() ? holder.itemView.getContext().getString(R.string.order_new) : "");
        // GONE rather than an empty label, so a row with neither state takes no space.
        holder.state.setVisibility(order.isRequested() || order.isNew() ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are recycled; the lambda captures this bind's order,
        // so a tap reports the order the row shows now.
        holder.itemView.setOnClickListener(v -> onOrderClick.invoke(order));
    }

    /** The main lines of the order's addresses, one per line. */
    private static String route(List<Address> addresses) {
        if (addresses == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Address address : addresses) {
            // A null or empty main line is skipped, and a newline goes only between kept lines:
            // main lines "A", "" and "B" give "A\nB".
            if (TextUtils.isEmpty(address.getMainAddress())) continue;
            if (builder.length() > 0) builder.append('\n');
            builder.append(address.getMainAddress());
        }
        return builder.toString();
    }

    static final class OrderHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView route;
        final TextView price;
        final TextView organization;
        final TextView state;

        OrderHolder(View view) {
            super(view);
            date = view.findViewById(R.id.order_date);
            route = view.findViewById(R.id.order_route);
            price = view.findViewById(R.id.order_price);
            organization = view.findViewById(R.id.order_organization);
            state = view.findViewById(R.id.order_state);
        }
    }
}
