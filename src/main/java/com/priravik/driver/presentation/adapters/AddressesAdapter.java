package com.priravik.driver.presentation.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.feature.address.AddressSearchActivity;
import com.priravik.driver.responses.WaypointResponse;
import com.priravik.driver.tools.touch.ItemTouchCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.common.core.memory.cache.CacheEntry;
import lib.common.core.memory.cache.CacheManager;

/**
 * The points of the route being edited, in order. The list is the draft kept in the memory cache
 * under "EDIT_ROUTE" (an empty one is put there when there is none), so it outlives the screen. A
 * tap on a point opens the address search for it; a drag moves it. The route goes to the server as
 * the points' Hardway joined by ";".
 */
public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.AddressHolder> implements ItemTouchCallback.ItemMoveListener {
    private final Activity activity;
    private final List<WaypointResponse> waypoints;

    @SuppressWarnings("unchecked")
    public AddressesAdapter(Activity activity) {
        this.activity = activity;
        CacheEntry entry = CacheManager.getInstance().get("EDIT_ROUTE");
        if (entry.hasType(List.class)) {
            waypoints = (List<WaypointResponse>) entry.getValue();
        } else {
            waypoints = new ArrayList<>();
            CacheManager.getInstance().put("EDIT_ROUTE", waypoints);
        }
    }

    public void setWaypoints(WaypointResponse[] points) {
        waypoints.clear();
        waypoints.addAll(Arrays.asList(points));
        notifyDataSetChanged();
    }

    public void addWaypoint(WaypointResponse waypoint) {
        waypoints.add(waypoint);
        notifyItemInserted(waypoints.size() - 1);
    }

    public void replaceWaypoint(int position, WaypointResponse waypoint) {
        waypoints.set(position, waypoint);
        notifyItemChanged(position);
    }

    /** The route as the server takes it, or null while it has no point. */
    public String getHardway() {
        if (waypoints.isEmpty()) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        for (WaypointResponse waypoint : waypoints) {
            keys.add(waypoint.hardway);
        }
        return TextUtils.join(";", keys);
    }

    @Override
    public void onItemMove(int from, int to) {
        waypoints.add(to, waypoints.remove(from));
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return waypoints.size();
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        WaypointResponse waypoint = waypoints.get(position);
        holder.title.setText(waypoint.mainAddress);
        holder.subtitle.setText(waypoint.getSubtitle());
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                AddressSearchActivity.openWithWaypoint(activity, waypoints.get(at), at);
            }
        });
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        AddressHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
        }
    }
}
