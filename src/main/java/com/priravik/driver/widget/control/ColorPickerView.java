/*
 * Shows a horizontal row of color items and tracks which one is selected. setColors builds one
 * ColorItem per color string, checks the first, resets the position to 0 and hands the list to the
 * ItemAdapter. A click on an item view, or a direct call to setSelectedColorPos, moves the check,
 * gives the adapter the list again, scrolls to the item and tells the listener. Each list handed
 * to the adapter is a fresh copy holding the same ColorItem objects, whose checked flags are
 * changed in place.
 */
package com.priravik.driver.widget.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.driver.widget.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColorPickerView extends RecyclerView {

    private List<String> colors = CollectionsKt.emptyList();
    /**
     * Index into colorItems; it stays 0 even for an empty list, which getSelectedColor answers
     * with null.
     */
    private int selectedColorPos;

    private List<ColorItem> colorItems = CollectionsKt.emptyList();
    private Function2<? super Integer, ? super String, Unit> colorPickedListener;
    private ItemAdapter<ColorItem, ColorViewHolder> colorAdapter;

    public ColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        colorAdapter = new ItemAdapter<>();
        colorAdapter.setViewHolderFactory(ColorViewHolder.FACTORY);
        // Item views must carry their position as an Integer tag; clicks on views without one, or
        // while the adapter reports it is not selectable, are ignored.
        colorAdapter.setOnItemClickListener(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Object tag = view.getTag();
                Integer tagPos = (tag instanceof Integer) ? (Integer) tag : null;
                if (tagPos != null) {
                    Integer tagPosReal = colorAdapter.isSelectable() ? tagPos : null;
                    if (tagPosReal != null) {
                        setSelectedColorPos(tagPosReal);
                    }
                }
                return Unit.INSTANCE;
            }
        });

        setHasFixedSize(true);
        // With no item animator, the whole-list updates made on each pick show without change
        // animations.
        setItemAnimator(null);
        setAdapter(colorAdapter);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @SuppressWarnings("unchecked")
    public final Function2<Integer, String, Unit> getColorPickedListener() {
        return (Function2<Integer, String, Unit>) colorPickedListener;
    }

    public final List<String> getColors() {
        return colors;
    }

    public final String getSelectedColor() {
        // getOrNull keeps an empty list or a stale index from throwing; with no colors the result
        // is null.
        ColorItem colorItem = CollectionsKt.getOrNull(colorItems, selectedColorPos);
        if (colorItem != null) {
            return colorItem.getColor();
        }
        return null;
    }

    public final int getSelectedColorPos() {
        return selectedColorPos;
    }

    public final void setColorPickedListener(Function2<? super Integer, ? super String, Unit> colorPickedListener) {
        this.colorPickedListener = colorPickedListener;
    }

    public final void setColors(List<String> value) {
        colors = value;

        // create colorItems with all items unselected
        List<String> colorsFinal = value;
        // A List is a Collection, so the capacity is its size; the 10 applies only to other
        // iterables.
        List<ColorItem> itemsCollection = new ArrayList<ColorItem>(CollectionsKt.collectionSizeOrDefault(colorsFinal, 10));
        for (String item : colorsFinal) {
            boolean isChecked = false;
            itemsCollection.add(new ColorItem(item, isChecked));
        }
        List<ColorItem> newColorItems = (List<ColorItem>) itemsCollection;

        // Item 0 starts selected; the listener hears only of picks made later.
        if (!newColorItems.isEmpty()) {
            newColorItems.get(0).setChecked(true);
        }
        colorItems = newColorItems;
        colorAdapter.setItems(CollectionsKt.toList(newColorItems));

        // Set directly instead of through setSelectedColorPos, so the listener is not called; as a
        // result, a later pick of item 0 also returns early and is not reported.
        selectedColorPos = 0;
    }

    public final void setSelectedColorPos(int value) {
        int oldValue;
        oldValue = selectedColorPos;

        // Re-picking the current item does nothing: no update, no scroll and no listener call.
        if (oldValue == value) {
            return;
        }

        // make sure the color array range contain the new value
        int count = colorAdapter.getItemCount();
        // The range comes from the adapter's count; with 3 colors, a value of 5 or -1 is ignored
        // and the selection stays.
        if (!(0 <= value && count > value)) {
            return;
        }

        // With colors a, b and c and item 0 selected, a call with 2 unchecks a, checks c, scrolls
        // to 2 and calls the listener with (2, "c").
        this.selectedColorPos = value;
        ColorItem colorItem = colorItems.get(value);

        // getOrNull covers an old index that no longer exists in the list.
        ColorItem oldColorItem = CollectionsKt.getOrNull(colorItems, oldValue);
        if (oldColorItem != null) {
            oldColorItem.setChecked(false);
        }
        colorItem.setChecked(true);
        colorAdapter.setItems(CollectionsKt.toList(colorItems));

        smoothScrollToPosition(value);

        Function2<? super Integer, ? super String, Unit> listener = colorPickedListener;
        if (listener != null) {
            Integer intVal = value;
            String str = colorItem.getColor();
            listener.invoke(intVal, str);
        }
    }

}
