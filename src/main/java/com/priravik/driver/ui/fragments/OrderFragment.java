/*
 * Holds one order's values in fields and writes them into the fragment_order_info views when
 * updateViews runs. The setters only store values, copying the lists, so nothing changes on screen
 * until updateViews is called. The owner registers an OrderFragmentCallback, and onViewCreated
 * hands it this fragment once the views exist, so updateViews can find them from then on.
 * clearOrderInfo resets the stored values between orders. Each text row goes through show, which
 * hides the row when its text is null or empty.
 */
package com.priravik.driver.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priravik.R;
import com.priravik.driver.domain.model.order.AdditionalInfo;
import com.priravik.driver.domain.model.order.Address;
import com.priravik.driver.domain.model.order.Client;
import com.priravik.driver.domain.model.order.Option;
import com.priravik.driver.domain.model.order.PriceInfo;
import com.priravik.driver.presentation.contract.OrderFragmentCallback;
import com.priravik.driver.responses.UpdateExResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The card of one order: its number and status, route, price, client, comment, time, distance, options and
 * extra rows. Its owner sets the values, then updateViews shows them; the callback runs once the views exist.
 */
public class OrderFragment extends Fragment {

    /**
     * This is called only from onViewCreated, so a callback set after the view exists is not told
     * about that view.
     */
    private OrderFragmentCallback callback;

    private String orderNumber;
    /**
     * clearOrderInfo does not reset this, so the whole card's visibility carries over to the next
     * order.
     */
    private boolean orderVisible;
    /**
     * The three lists are final and filled by clear plus addAll, so a later change to the caller's
     * list does not reach this fragment.
     */
    private final List<Address> addresses = new ArrayList<>();
    private final List<AdditionalInfo> additionalInfo = new ArrayList<>();
    private String priceInfo;
    private PriceInfo priceView;
    private Client client;
    private String comment;
    private String time;
    private String distance;
    private final List<Option> options = new ArrayList<>();
    private boolean waitingEnabled;
    private UpdateExResponse.OrderStatus status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null callback means nothing is filled in until the owner calls updateViews itself.
        if (callback != null) callback.onFragment(this);
    }

    public void setCallback(OrderFragmentCallback callback) {
        this.callback = callback;
    }

    /** Drops the values of the order shown before. */
    public void clearOrderInfo() {
        orderNumber = null;
        addresses.clear();
        additionalInfo.clear();
        priceInfo = null;
        priceView = null;
        client = null;
        comment = null;
        time = null;
        distance = null;
        options.clear();
        waitingEnabled = false;
        status = null;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderVisible(boolean visible) {
        this.orderVisible = visible;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses.clear();
        // Clearing first makes each call replace the earlier addresses, not add to them.
        this.addresses.addAll(addresses);
    }

    /** Extra rows (mileage, idle time, ...); an empty slot is skipped. */
    public void setAdditionalInfo(List<AdditionalInfo> additionalInfo) {
        this.additionalInfo.clear();
        this.additionalInfo.addAll(additionalInfo);
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPriceInfoView(PriceInfo priceView) {
        this.priceView = priceView;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setOptions(List<Option> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public void setWaitingEnabled(boolean waitingEnabled) {
        this.waitingEnabled = waitingEnabled;
    }

    public void setStatus(UpdateExResponse.OrderStatus status) {
        this.status = status;
    }

    /** Shows the values set; a value left empty hides its row. */
    public void updateViews() {
        View root = getView();
        // Before the view is created, or after it is destroyed, nothing is updated. The values
        // stay stored for a later call.
        if (root == null) return;
        root.findViewById(R.id.order_info).setVisibility(orderVisible ? View.VISIBLE : View.GONE);
        // A null number leaves the text null, which hides the row. Otherwise the string resource
        // formats the number.
        show(root, R.id.order_number, orderNumber == null ? null : getString(R.string.current_order_number, orderNumber));
        show(root, R.id.order_status, status != null ? status.text : null);
        List<String> route = new ArrayList<>();
        for (Address address : addresses) {
            // Null or invalid addresses are skipped. Each valid one becomes a line "main, sub", or
            // just "main" when sub is empty. For example, "A" and "B" give "A, B".
            if (address == null || !address.isValid()) continue;
            route.add(TextUtils.isEmpty(address.getSubAddress())
                ? address.getMainAddress()
                : address.getMainAddress() + ", " + address.getSubAddress());
        }
        // With no valid address the join yields "", so show hides the route row.
        show(root, R.id.order_addresses, TextUtils.join("\n", route));
        String price = priceView != null ? priceView.getPriceString() : null;
        // The prefix is added only when there is a price. A prefix "from" and a price "300" give
        // "from 300".
        if (price != null && priceView.getPricePrefix() != null) price = priceView.getPricePrefix() + " " + price;
        show(root, R.id.order_price, price);
        show(root, R.id.order_price_info, priceInfo);
        List<String> rows = new ArrayList<>();
        for (AdditionalInfo info : additionalInfo) {
            // Each valid row reads value then description, for example "12" and "km" give "12 km".
            // Rows are then joined one per line.
            if (info != null && info.isValid()) rows.add(info.getValue() + " " + info.getDescription());
        }
        show(root, R.id.order_additional_info, TextUtils.join("\n", rows));
        show(root, R.id.order_client, client != null ? client.getName() : null);
        show(root, R.id.order_comment, comment);
        show(root, R.id.order_time, time);
        show(root, R.id.order_distance, distance);
        List<String> names = new ArrayList<>();
        for (Option option : options) {
            if (option == null || option.getName() == null) continue;
            // An option without a name is left out. With a count string it reads "name count", for
            // example "Seat 2".
            names.add(option.getCountString() == null ? option.getName() : option.getName() + " " + option.getCountString());
        }
        // Options share one line, separated by commas, whereas route and extra rows each take a
        // line of their own.
        show(root, R.id.order_options, TextUtils.join(", ", names));
        // The waiting view has no text; the flag only shows or hides it.
        root.findViewById(R.id.order_waiting).setVisibility(waitingEnabled ? View.VISIBLE : View.GONE);
    }

    private static void show(View root, int id, String text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so both hide the row. The text is set first,
        // so a hidden row also drops its old text.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
