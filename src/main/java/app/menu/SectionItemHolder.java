/*
 * Binds a menu group as a list of rows, one per item, each with a title, a subtitle and a hint
 * view. bindSection clears the container, applies the card colour and then adds a freshly inflated
 * row for every item. A short click on a row goes to the item-click callback and a long click to
 * the item-selected callback. A hint click also goes to the item-click callback, but with a
 * ShowHint copy of the item. In every case the row view is tagged before the callback runs.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import remote.dto.MenuItem;

import remote.dto.MenuGroup;

import java.util.ArrayList;
import java.util.List;

import resources.Ids;
import resources.Layouts;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SectionItemHolder
extends SectionViewHolder {
    public SectionItemHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
    }

    /**
     * Uses the same callback as a row click, but the tag is a copy carrying ShowHint, so the two
     * clicks differ only in the tagged item.
     */
    private static final void bindSection$onShowHintClick(SectionItemHolder holder, View itemView, MenuItem item, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            itemView.setTag(MenuItem.copyWith(item, null, null, null, "ShowHint", null, null, null, 119, null));
            onItemClick.invoke(itemView);
        }
    }

    private static final void bindSection$onItemClick(SectionItemHolder holder, View itemView, MenuItem item, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            itemView.setTag(item);
            onItemClick.invoke(itemView);
        }
    }

    /**
     * Returns true whether or not a callback exists, so the long click is always consumed.
     */
    private static final boolean bindSection$onItemLongClick(SectionItemHolder holder, View itemView, MenuItem item, View clicked) {
        Function1<View, Unit> onItemSelected = holder.getOnItemSelected();
        if (onItemSelected != null) {
            itemView.setTag(item);
            onItemSelected.invoke(itemView);
        }
        return true;
    }

    private final View createItemView(MenuItem item) {
        // Inflated without attaching; bindSection adds the row to the container after all rows are
        // built.
        View itemView = LayoutInflater.from(this.itemView.getContext()).inflate(Layouts.itemMenuSectionRow, this.getBinding().itemsContainer, false);
        ((TextView)itemView.findViewById(Ids.title)).setText(item.getTitle());
        ((TextView)itemView.findViewById(Ids.subtitle)).setText(item.getSubtitle());
        View hintView = itemView.findViewById(Ids.hint);
        // The hint is made visible only for a non-blank hint; otherwise it keeps the layout's own
        // visibility, yet its click listener is still set.
        if (!StringsKt.isBlank(item.getHint())) {
            hintView.setVisibility(0);
        }
        hintView.setOnClickListener(clicked -> SectionItemHolder.bindSection$onShowHintClick(this, itemView, item, clicked));
        itemView.setOnClickListener(clicked -> SectionItemHolder.bindSection$onItemClick(this, itemView, item, clicked));
        itemView.setOnLongClickListener(clicked -> SectionItemHolder.bindSection$onItemLongClick(this, itemView, item, clicked));
        return itemView;
    }

    @Override
    public void bind(Object value) {
        this.bindSection((MenuGroup)value);
    }

    @Override
    public void bindSection(MenuGroup value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Clearing first keeps repeated binds from piling rows onto those of an earlier group.
        this.getBinding().itemsContainer.removeAllViews();
        View container = this.getBinding().itemsContainer;
        Intrinsics.checkNotNullExpressionValue(container, "itemsContainer");
        container.setVisibility(0);
        this.applyCardColor(value);
        List<MenuItem> list = value.getItems();
        // An empty item list becomes null, so no rows are added and the container stays visible
        // but empty.
        List<MenuItem> list2 = list.isEmpty() ? null : list;
        if (list2 != null) {
            // Every row is built before any row is added; the list's initial capacity is the item
            // count.
            List<View> views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (MenuItem item : list2) {
                views.add(this.createItemView(item));
            }
            ViewGroup itemsContainer = this.getBinding().itemsContainer;
            Intrinsics.checkNotNullExpressionValue(itemsContainer, "itemsContainer");
            for (View view : views) {
                itemsContainer.addView(view);
            }
        }
    }
}
