/*
 * Binds one place row of the places list for kind 15: the row shows the place's name, bold when
 * the place was picked before, and a tap hands the place to the list's view model, whose picked
 * flow carries it on.
 */
package com.priravik.feature.registration.city;

import android.graphics.Typeface;
import android.widget.TextView;

import com.priravik.R;

import adapter.DelegateViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Binds a list row, by kind: 15 a place (its name, bold when it is the one picked before; a tap picks it). */
final class PlaceItemBinder implements Function2<DelegateViewHolder, Object, Unit> {
    private final int kind;
    private final RegistrationPlacesFragment fragment;

    PlaceItemBinder(int kind, RegistrationPlacesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DelegateViewHolder holder, Object value) {
        if (kind != 15) {
            throw new IllegalArgumentException("kind " + kind);
        }
        PlaceItem item = (PlaceItem) value;
        TextView name = holder.itemView.findViewById(R.id.place_name);
        name.setText(item.getName());
        // Both branches set the typeface, since a recycled row may still be bold from the place it
        // showed before.
        name.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(
                v -> ((RegistrationPlacesViewModel) fragment.listViewModelLazy.getValue()).onPlaceClicked(item));
        return Unit.INSTANCE;
    }
}
