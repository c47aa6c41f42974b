/*
 * Binds a menu group whose card shows one commission: its value, its title and an optional warning
 * row. bindSection takes the first commission-flagged item and sets texts and listeners only if
 * that item is a CommissionItem. A click on the whole card, or on the warning when it has a link,
 * tags the holder's view with a copy of the commission carrying an action string and passes the
 * view to the item-click callback.
 */
package app.menu;

import android.view.View;

import model.CommissionItem;
import remote.dto.CommissionItemProperties;
import remote.dto.MenuGroup;

import java.util.Iterator;

import databinding.ItemMenuCommissionBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import remote.dto.MenuItem;

public final class CommissionHolder
extends SectionViewHolder {
    /**
     * Binds the item view to the commission layout binding on the first call to
     * getCommissionBinding and caches the result.
     */
    private final Lazy commissionBinding$delegate;

    public CommissionHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.commissionBinding$delegate = LazyKt.lazy(() -> CommissionHolder.binding_delegate$lambda$1(this));
    }

    /**
     * Tags the holder view with a copy of the commission carrying the action string commission;
     * without a click callback nothing happens.
     */
    private static final void bindSection$onCommissionClick(CommissionHolder holder, CommissionItem commission, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(commission, null, null, null, "commission", null, null, null, 119, null));
            onItemClick.invoke(view);
        }
    }

    /**
     * The copy also carries the warning's link next to the commissionWarning action.
     */
    private static final void bindSection$onCommissionWarningClick(CommissionHolder holder, CommissionItem commission, CommissionItemProperties warning, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(commission, null, null, null, "commissionWarning", warning.getLink(), null, null, 103, null));
            onItemClick.invoke(view);
        }
    }

    private final ItemMenuCommissionBinding getCommissionBinding() {
        return (ItemMenuCommissionBinding)this.commissionBinding$delegate.getValue();
    }

    private static final ItemMenuCommissionBinding binding_delegate$lambda$1(CommissionHolder holder) {
        return ItemMenuCommissionBinding.bind(holder.itemView);
    }

    @Override
    public void bind(Object value) {
        this.bindSection((MenuGroup)value);
    }

    @Override
    public void bindSection(MenuGroup commissionGroup) {
        Intrinsics.checkNotNullParameter(commissionGroup, "commissionGroup");
        // Stops at the first item whose isCommission is true, and leaves found null if there is
        // none.
        Iterator<MenuItem> iterator = commissionGroup.getItems().iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!((MenuItem)found).isCommission());
        // A commission-flagged item that is not a CommissionItem gives null, and the method then
        // returns without touching any view.
        CommissionItem commission = found instanceof CommissionItem ? (CommissionItem)found : null;
        if (commission == null) {
            return;
        }
        this.getCommissionBinding().tvCommissionValue.setText(commission.getValueText());
        this.getCommissionBinding().tvCommissionTitle.setText(commission.getTitle());
        // Unlike CommissionActivityHolder, the click target here is the whole item view.
        this.itemView.setOnClickListener(clicked -> CommissionHolder.bindSection$onCommissionClick(this, commission, clicked));
        CommissionItemProperties warning = commission.getWarning();
        // A null or empty link hides the arrow and removes the warning's listener, which clears
        // any listener from an earlier bind; a non-empty link shows the arrow and makes the
        // warning clickable.
        if (warning != null) {
            this.getCommissionBinding().warningLayout.tvWarning.setText(warning.getWarningText());
            CharSequence link = warning.getLink();
            if (link == null || link.length() == 0) {
                View navNext = this.getCommissionBinding().warningLayout.ivNavNext;
                Intrinsics.checkNotNullExpressionValue(navNext, "ivNavNext");
                navNext.setVisibility(8);
                this.getCommissionBinding().warningLayout.getRoot().setClickable(false);
                this.getCommissionBinding().warningLayout.getRoot().setOnClickListener(null);
            } else {
                View navNext = this.getCommissionBinding().warningLayout.ivNavNext;
                Intrinsics.checkNotNullExpressionValue(navNext, "ivNavNext");
                navNext.setVisibility(0);
                this.getCommissionBinding().warningLayout.getRoot().setClickable(true);
                this.getCommissionBinding().warningLayout.getRoot().setOnClickListener(clicked -> CommissionHolder.bindSection$onCommissionWarningClick(this, commission, warning, clicked));
            }
        }
        // The warning row is shown only when a warning exists; when it is hidden, its earlier text
        // and listener remain in place.
        View root = this.getCommissionBinding().warningLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        root.setVisibility(warning != null ? 0 : 8);
    }
}
