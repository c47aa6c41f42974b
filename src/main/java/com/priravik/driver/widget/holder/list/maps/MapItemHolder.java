/*
 * Shows a CityMap in a default row that uses only its title line.
 */
package com.priravik.driver.widget.holder.list.maps;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.driver.responses.CityMap;
import com.priravik.driver.widget.adapter.ItemViewHolder;
import com.priravik.driver.widget.adapter.ViewHolderFactory;

/** The row of an online city map: its name; the row's view carries the map as its tag. */
public class MapItemHolder extends ItemViewHolder<CityMap> {
    public static final ViewHolderFactory<MapItemHolder> FACTORY = parent ->
            new MapItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default_row, parent, false));

    private final TextView title;

    public MapItemHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        // Hidden once, at creation; bind never touches the subtitle, so it stays gone however
        // often the holder is recycled.
        view.findViewById(R.id.subtitle).setVisibility(View.GONE);
    }

    @Override
    public void bind(CityMap item) {
        // Falls back to k only when name is null; an empty name is shown as empty.
        title.setText(item.name != null ? item.name : item.k);
        itemView.setTag(item);
    }
}
