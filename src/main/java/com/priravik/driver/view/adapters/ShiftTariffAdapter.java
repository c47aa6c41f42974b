/*
 * Shows shift tariffs in a RecyclerView and passes the tariff of a tapped buy button to the
 * listener given at construction. setTariffs fills the adapter's own list, which getItemCount and
 * onBindViewHolder read by position. Each holder looks up its three views once, so a bind only
 * sets text and a click handler.
 */
package com.priravik.driver.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.responses.ShiftTariff;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rows of shift tariffs: name, price in the app's currency and a buy button. */
public class ShiftTariffAdapter extends RecyclerView.Adapter<ShiftTariffAdapter.TariffHolder> {

    /**
     * A copy of the arrays' contents: addAll copies the elements into this list, so later changes
     * to a caller's array do not reach the rows.
     */
    private final List<ShiftTariff> tariffs = new ArrayList<>();
    private final TariffClickListener.OnBuyClickListener listener;

    public ShiftTariffAdapter(TariffClickListener.OnBuyClickListener listener) {
        this.listener = listener;
    }

    /** Adds the tariffs, after dropping the shown ones when clear is set. */
    public void setTariffs(ShiftTariff[] data, boolean clear) {
        if (clear) tariffs.clear();
        tariffs.addAll(Arrays.asList(data));
    }

    @NonNull
    @Override
    public TariffHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TariffHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shift_tariff, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TariffHolder holder, int position) {
        ShiftTariff tariff = tariffs.get(position);
        holder.name.setText(tariff.name);
        // The currency is read at bind time, so rows bound after it changes show the new one; a
        // price of 150 and a currency C read "150 C".
        holder.price.setText(tariff.price + " " + AppState.getCurrency());
        // The lambda captures this row's tariff, so a recycled holder gets a fresh handler on each
        // bind.
        holder.buy.setOnClickListener(v -> listener.onBuyClick(tariff));
    }

    @Override
    public int getItemCount() {
        return tariffs.size();
    }

    static class TariffHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final View buy;

        TariffHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            buy = itemView.findViewById(R.id.buy);
        }
    }
}
