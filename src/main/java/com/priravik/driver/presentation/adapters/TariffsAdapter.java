/*
 * Shows one switch for each tariff type in the array the screen passes in. Each flip writes the
 * new status into that tariff object and then tells the listener.
 */
package com.priravik.driver.presentation.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.responses.TariffTypeResponse;

/** Tariff types, each with a switch: on (status "1") takes its orders, off (status "0") filters them out. */
public class TariffsAdapter extends RecyclerView.Adapter<TariffsAdapter.TariffViewHolder> {

    public interface SelectionListener {
        void onToggle(TariffTypeResponse tariff, boolean status);
    }

    private final SelectionListener listener;
    private TariffTypeResponse[] items = new TariffTypeResponse[0];

    public TariffsAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(TariffTypeResponse[] items, boolean notify) {
        this.items = items;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public TariffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TariffViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tariff_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TariffViewHolder holder, int position) {
        final TariffTypeResponse tariff = items[position];
        // Clearing the old listener first stops setChecked on a recycled row from firing the
        // toggle for the tariff that row showed before.
        holder.status.setOnCheckedChangeListener(null);
        holder.status.setText(tariff.name);
        // Only the exact status "0" shows off; "1", null or any other value shows on.
        holder.status.setChecked(!"0".equals(tariff.status));
        holder.status.setOnCheckedChangeListener((button, checked) -> {
            // The status is written into the shared tariff before the listener runs, so the
            // listener already sees the new value.
            tariff.status = checked ? "1" : "0";
            listener.onToggle(tariff, checked);
        });
    }

    static class TariffViewHolder extends RecyclerView.ViewHolder {
        final CompoundButton status;

        TariffViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
        }
    }
}
