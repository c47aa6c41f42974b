/*
 * Draws one color of a color picker as a round swatch on a plain View built in code, with no
 * layout file. Each bind draws a new oval in the item's color, adds a ring when the item is
 * checked, and stores the position as the row's tag for the picker's click handling.
 */
package com.priravik.driver.widget.control;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.driver.widget.adapter.ItemViewHolder;
import com.priravik.driver.widget.adapter.ViewHolderFactory;

/**
 * A round swatch of one color; the selected color gets a ring. The row's tag is its position,
 * which ColorPickerView reads on a click.
 */
final class ColorViewHolder extends ItemViewHolder<ColorItem> {

    static final ViewHolderFactory<ColorViewHolder> FACTORY = new ViewHolderFactory<ColorViewHolder>() {
        @Override
        public ColorViewHolder create(ViewGroup parent) {
            View view = new View(parent.getContext());
            // A 40dp square with an eighth of it as margin on every side: at density 2.0, that is
            // 80px with a 10px margin.
            int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            int margin = size / 8;
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
            return new ColorViewHolder(view);
        }
    };

    private ColorViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(ColorItem item) {
        // A fresh drawable on each bind, so a ring from an earlier checked item never stays on a
        // recycled row.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(item.getColor()));
        if (item.isChecked()) {
            float density = itemView.getResources().getDisplayMetrics().density;
            swatch.setStroke(Math.round(3 * density), Color.WHITE);
        }
        itemView.setBackground(swatch);
        itemView.setSelected(item.isChecked());
        itemView.setTag(getBindingAdapterPosition());
    }
}
