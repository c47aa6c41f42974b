/*
 * Shows one attached order as a compact card: addresses joined by an arrow, the completion date,
 * and a remove icon visible only when the order can be detached. The constructor inflates the
 * layout into this LinearLayout, after which setOrder fills the child views, found through a
 * per-view id cache, and may be called again to refresh them.
 */
package com.priravik.driver.feature.ticketmessagelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.priravik.R;
import com.priravik.driver.d.ViewAlphaHelper;
import com.priravik.driver.domain.model.AttachedOrder;
import com.priravik.driver.util.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class AttachedOrderView extends LinearLayout {
    private HashMap _$_findViewCache;
    private final Lazy arrowRight$delegate;

    /**
     * Bit 2 in the mask means no attribute set is given (null) and bit 4 means style 0; the
     * two-argument constructor passes 4, keeping its attribute set and using style 0.
     */
    public AttachedOrderView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    private final String getArrowRight() {
        return (String) this.arrowRight$delegate.getValue();
    }

    public final void setOrder(AttachedOrder attachedOrder) {
        Intrinsics.checkNotNullParameter(attachedOrder, "attachedOrder");
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.tvOrderAddresses);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvOrderAddresses");
        // Each address becomes its main address text and they are joined with the arrow string
        // between spaces, e.g. addresses A, B, C give "A arrow B arrow C"; the limit of -1 means
        // none are cut, so "..." is never added.
        appCompatTextView.setText(CollectionsKt.joinToString(attachedOrder.getAddresses(), " " + getArrowRight() + " ", "", "", -1, "...", MainAddressTextSelector.INSTANCE));
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) _$_findCachedViewById(R.id.tvDateOrderCompleted);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "tvDateOrderCompleted");
        appCompatTextView2.setText(attachedOrder.getDateCompleteInfo());
        if (attachedOrder.getCanDetach()) {
            ViewUtils.show((AppCompatImageView) _$_findCachedViewById(R.id.ivRemoveAttachedOrder));
        } else {
            ViewUtils.hide((AppCompatImageView) _$_findCachedViewById(R.id.ivRemoveAttachedOrder));
        }
    }

    public AttachedOrderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.arrowRight$delegate = LazyKt.lazy(new ArrowRightLazy(context));
        // Inflation must precede the lookups below, which can only find the children it adds to
        // this layout.
        LinearLayout.inflate(context, R.layout.item_order_small_info, this);
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.tvOrderAddresses);
        ViewAlphaHelper.applyTo(true, appCompatTextView);
        ViewAlphaHelper.applyToAll(true, (AppCompatTextView) _$_findCachedViewById(R.id.tvAttachedOrder), (AppCompatTextView) _$_findCachedViewById(R.id.tvDateOrderCompleted));
    }

    public AttachedOrderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Views are cached by id so repeated setOrder calls avoid findViewById; a null result is
     * stored but looked up again next time, since get then returns null.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
