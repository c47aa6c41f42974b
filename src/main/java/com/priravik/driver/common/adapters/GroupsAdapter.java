/*
 * Shows a list of ZoneInfo rows in two layouts, chosen by each row's own view type. Type 0 rows
 * are headers with sort and filter buttons; all other rows show a quantity and can be clicked.
 * setItems replaces the whole list, and each bound row calls back with its own ZoneInfo.
 */
package com.priravik.driver.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.responses.ZoneGroup.ZoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the zone groups tab: a header per group (view type 0) with its sort and filter buttons,
 * then the group's items with their order count and sum.
 */
public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.ViewHolder> {

    public interface OnSortClickListener {
        void onZonesSortClick(View v, ZoneInfo group);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ZoneInfo item);
    }

    /**
     * Only view type 0 is a header; any other value from getViewType gets the item layout.
     */
    private static final int TYPE_HEADER = 0;

    private final OnSortClickListener sortClickListener;
    private final View.OnClickListener filterClickListener;
    private final OnItemClickListener itemClickListener;
    private final List<ZoneInfo> items = new ArrayList<>();

    public GroupsAdapter(OnSortClickListener sortClickListener, View.OnClickListener filterClickListener,
                         OnItemClickListener itemClickListener) {
        this.sortClickListener = sortClickListener;
        this.filterClickListener = filterClickListener;
        this.itemClickListener = itemClickListener;
    }

    /** Shows a copy of the rows, so the caller may go on changing its list. */
    public void setItems(List<ZoneInfo> rows) {
        items.clear();
        items.addAll(rows);
        // The whole list is replaced, so every row is redrawn rather than only the changed ones.
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row sets its own type, so headers and items may come in any order in the list.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A holder is reused only for rows of the same view type, so a header holder always has
        // sort and filter views.
        int layout = viewType == TYPE_HEADER ? R.layout.item_group_header : R.layout.item_group;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ZoneInfo row = items.get(position);
        holder.name.setText(row.getItem().name);
        if (isHeader(position)) {
            // Listeners are set again on every bind, so a recycled holder reports the row it now
            // shows and not an earlier one.
            holder.itemView.findViewById(R.id.sort).setOnClickListener(v -> sortClickListener.onZonesSortClick(v, row));
            holder.itemView.findViewById(R.id.filter).setOnClickListener(filterClickListener);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.quantity)).setText(String.valueOf(row.getStats().quantity));
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, row));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both layouts need a view with id name, looked up once per holder.
         */
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
