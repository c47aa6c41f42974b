package com.priravik.driver.presentation.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.responses.ZoneGroup.ZoneItem;
import com.priravik.driver.tools.touch.ItemTouchCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The items (zones, or kinds of orders) of one group in the driver's order. While unlocked each
 * row has a handle that starts a drag; with the destination filter on each row has a box that
 * puts its zone into the whitelist set given by the screen.
 */
public class ZonesSortAdapter extends RecyclerView.Adapter<ZonesSortAdapter.ZoneViewHolder> implements ItemTouchCallback.ItemMoveListener {

    /** A row was dropped at another place. */
    public interface OnZoneMoveListener {
        void onItemMoved(int from, int to);
    }

    /** A row's handle was touched: its drag starts. */
    public interface OnZoneSelectListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    private final OnZoneMoveListener moveListener;
    private final OnZoneSelectListener selectListener;
    private final Set<String> whitelist;
    private List<ZoneItem> zones;
    private boolean locked;
    private boolean filterEnabled;

    public ZonesSortAdapter(OnZoneMoveListener moveListener, OnZoneSelectListener selectListener, Set<String> whitelist) {
        this.moveListener = moveListener;
        this.selectListener = selectListener;
        this.whitelist = whitelist;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setZones(ZoneItem[] items) {
        zones = items == null ? null : new ArrayList<>(Arrays.asList(items));
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
        notifyDataSetChanged();
    }

    /** The item ids in the shown order, one a line, as the groups list reads a saved order; null before any zones are set. */
    public String getSortKey() {
        if (zones == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ZoneItem zone : zones) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(zone.id);
        }
        return sb.toString();
    }

    @Override
    public void onItemMove(int from, int to) {
        if (from < 0 || to < 0 || from == to) {
            return;
        }
        // Moving step by step keeps the rows in between in their order.
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(zones, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(zones, i, i - 1);
        }
        notifyItemMoved(from, to);
        moveListener.onItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public ZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_sort, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ZoneViewHolder holder, int position) {
        final ZoneItem zone = zones.get(position);
        holder.name.setText(zone.name);
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setVisibility(filterEnabled ? View.VISIBLE : View.GONE);
        holder.select.setChecked(whitelist.contains(zone.id));
        holder.select.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                whitelist.add(zone.id);
            } else {
                whitelist.remove(zone.id);
            }
        });
        holder.handle.setVisibility(locked ? View.GONE : View.VISIBLE);
        holder.handle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                selectListener.onStartDrag(holder);
            }
            return false;
        });
    }

    static class ZoneViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox select;
        final View handle;

        ZoneViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            select = itemView.findViewById(R.id.select);
            handle = itemView.findViewById(R.id.handle);
        }
    }
}
