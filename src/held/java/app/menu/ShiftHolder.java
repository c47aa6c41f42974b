/*
 * Binds a shift menu row, made up of a status text, a refresh button, an open-or-close shift
 * button and a software-cash area, all driven by a cached shift state. The cache wraps the shift
 * state store that is reached through the view's context, and bindSection reads it on every bind.
 * Each click copies the group's first item with a fixed action string, tags the holder's view with
 * that copy and passes the view to the item-click callback.
 */
package app.menu;

import android.view.View;

import app.profile.ProfileComponents;

import remote.dto.MenuGroup;

import shift.ShiftState;

import databinding.ItemMenuShiftBinding;

import app.ui.UiUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import cache.ValueCache;

import remote.dto.MenuItem;

public final class ShiftHolder
extends SectionViewHolder {
    /**
     * Binds the item view lazily on first access; the constructor already forces this, because it
     * needs the binding to reach the view's context.
     */
    private final Lazy shiftBinding$delegate;
    /**
     * Wraps the shift state store from the profile components; bindSection reads its current value
     * and skips binding when that value is null.
     */
    private final ValueCache shiftStateCache;

    public ShiftHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super(view);
        // Must be assigned before the next line, which calls getShiftBinding and would otherwise
        // read a delegate that has not been set.
        this.shiftBinding$delegate = LazyKt.lazy(() -> ShiftHolder.binding_delegate$lambda$1(this));
        this.shiftStateCache = new ValueCache(ProfileComponents.from(UiUtilsKt.getViewContext(this.getShiftBinding())).getShiftStateStore());
    }

    /**
     * Tags the holder view with a copy of the item carrying refresh_shift. The close, open and
     * software-cash handlers below work the same way with their own action strings, and none of
     * them does anything without a click callback.
     */
    private static final void bindSection$onRefreshShiftClick(ShiftHolder holder, MenuItem item, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(item, null, null, null, "refresh_shift", null, null, null, 119, null));
            onItemClick.invoke(view);
        }
    }

    private static final void bindSection$onCloseShiftClick(ShiftHolder holder, MenuItem item, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(item, null, null, null, "close_shift", null, null, null, 119, null));
            onItemClick.invoke(view);
        }
    }

    private static final void bindSection$onOpenShiftClick(ShiftHolder holder, MenuItem item, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(item, null, null, null, "open_shift", null, null, null, 119, null));
            onItemClick.invoke(view);
        }
    }

    private static final void bindSection$onOpenSoftwareCashClick(ShiftHolder holder, MenuItem item, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(item, null, null, null, "open_software_cash", null, null, null, 119, null));
            onItemClick.invoke(view);
        }
    }

    private final ItemMenuShiftBinding getShiftBinding() {
        return (ItemMenuShiftBinding)this.shiftBinding$delegate.getValue();
    }

    private static final ItemMenuShiftBinding binding_delegate$lambda$1(ShiftHolder holder) {
        return ItemMenuShiftBinding.bind(holder.itemView);
    }

    @Override
    public void bind(Object value) {
        this.bindSection((MenuGroup)value);
    }

    @Override
    public void bindSection(MenuGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        MenuItem item = (MenuItem)CollectionsKt.firstOrNull(group.getItems());
        // An empty group returns here and leaves every view untouched.
        if (item == null) {
            return;
        }
        ShiftState shiftState = (ShiftState)this.shiftStateCache.get();
        // Without a cached shift state nothing is bound, so labels and listeners keep whatever
        // values they already had.
        if (shiftState == null) {
            return;
        }
        this.getShiftBinding().tvShiftStatus.setText(shiftState.getTitle());
        View refreshButton = this.getShiftBinding().bRefresh;
        Intrinsics.checkNotNullExpressionValue(refreshButton, "bRefresh");
        // 0 and 8 are View.VISIBLE and View.GONE, so refresh is offered only while the shift is
        // open.
        int visibility = shiftState.isOpen() ? 0 : 8;
        refreshButton.setVisibility(visibility);
        this.getShiftBinding().bRefresh.setOnClickListener(clicked -> ShiftHolder.bindSection$onRefreshShiftClick(this, item, clicked));
        // The same button closes an open shift or opens a closed one. Its label and its listener
        // are both replaced on every bind, so they always agree with the state just read.
        if (shiftState.isOpen()) {
            this.getShiftBinding().bShift.setText("\u0417\u0430\u043a\u0440\u044b\u0442\u044c \u0441\u043c\u0435\u043d\u0443");
            this.getShiftBinding().bShift.setOnClickListener(clicked -> ShiftHolder.bindSection$onCloseShiftClick(this, item, clicked));
        } else {
            this.getShiftBinding().bShift.setText("\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u0441\u043c\u0435\u043d\u0443");
            this.getShiftBinding().bShift.setOnClickListener(clicked -> ShiftHolder.bindSection$onOpenShiftClick(this, item, clicked));
        }
        // The software-cash listener is set whatever the shift state is.
        this.getShiftBinding().softwareCashContainer.setOnClickListener(clicked -> ShiftHolder.bindSection$onOpenSoftwareCashClick(this, item, clicked));
    }
}
