/*
 * Binds a menu group that carries an activity level and, optionally, a commission. bindSection
 * scans the group's items twice, once for the first commission item and once for the first
 * activity level, and stops when no activity level is found. The commission block, with its value,
 * title and optional warning, is shown or hidden depending on whether a commission was found,
 * while the activity level text is always set. Each click tags the holder's view with a copy of
 * the relevant item carrying an action string, and a link where one exists, then passes the view
 * to the item-click callback.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import model.ActivityLevelItem;
import model.CommissionItem;
import remote.dto.CommissionItemProperties;
import remote.dto.MenuGroup;

import java.util.Iterator;

import databinding.ItemMenuCommissionActivityBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import remote.dto.MenuItem;

import viewhelpers.ViewContextKt;

import app.ui.TextViewAutoSizeKt;

public final class CommissionActivityHolder
extends SectionViewHolder {
    /**
     * Binds the item view to the generated layout binding on the first call to getActivityBinding
     * and reuses it after that.
     */
    private final Lazy activityBinding$delegate;

    public CommissionActivityHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.activityBinding$delegate = LazyKt.lazy(() -> CommissionActivityHolder.binding_delegate$lambda$1(this));
    }

    /**
     * Tags the holder view with a copy of the commission carrying the action string commission;
     * without a click callback the click does nothing.
     */
    private static final void bindSection$onCommissionClick(CommissionActivityHolder holder, CommissionItem commission, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(commission, null, null, null, "commission", null, null, null, 119, null));
            onItemClick.invoke(view);
        }
    }

    /**
     * Like the commission click, but the copy also carries the warning's link, so the receiver
     * gets the link together with the commissionWarning action.
     */
    private static final void bindSection$onCommissionWarningClick(CommissionActivityHolder holder, CommissionItem commission, CommissionItemProperties warning, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(commission, null, null, null, "commissionWarning", warning.getLink(), null, null, 103, null));
            onItemClick.invoke(view);
        }
    }

    /**
     * The copy carries the activity level's own link together with the activityLevel action.
     */
    private static final void bindSection$onActivityLevelClick(CommissionActivityHolder holder, ActivityLevelItem activityLevel, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            View view = holder.getView();
            view.setTag(MenuItem.copyWith(activityLevel, null, null, null, "activityLevel", activityLevel.getLink(), null, null, 103, null));
            onItemClick.invoke(view);
        }
    }

    private final ItemMenuCommissionActivityBinding getActivityBinding() {
        return (ItemMenuCommissionActivityBinding)this.activityBinding$delegate.getValue();
    }

    private static final ItemMenuCommissionActivityBinding binding_delegate$lambda$1(CommissionActivityHolder holder) {
        return ItemMenuCommissionActivityBinding.bind(holder.itemView);
    }

    @Override
    public void bind(Object value) {
        this.bindSection((MenuGroup)value);
    }

    @Override
    public void bindSection(MenuGroup commissionGroup) {
        Intrinsics.checkNotNullParameter(commissionGroup, "commissionGroup");
        // A linear search for the first item whose isCommission is true; the loop leaves
        // foundCommission null when no item matches.
        Iterator<MenuItem> iterator = commissionGroup.getItems().iterator();
        Object foundCommission;
        do {
            if (!iterator.hasNext()) {
                foundCommission = null;
                break;
            }
            foundCommission = iterator.next();
        } while (!((MenuItem)foundCommission).isCommission());
        // The item found must also be a CommissionItem. A commission-flagged item of another class
        // yields null, and the search does not go on to later items.
        CommissionItem commission = foundCommission instanceof CommissionItem ? (CommissionItem)foundCommission : null;
        Iterator<MenuItem> levelIterator = commissionGroup.getItems().iterator();
        Object foundLevel;
        do {
            if (!levelIterator.hasNext()) {
                foundLevel = null;
                break;
            }
            foundLevel = levelIterator.next();
        } while (!((MenuItem)foundLevel).isActivityLevel());
        // The same rule applies to the activity level: the first item flagged as an activity level
        // must be an ActivityLevelItem, or the result is null.
        ActivityLevelItem activityLevel = foundLevel instanceof ActivityLevelItem ? (ActivityLevelItem)foundLevel : null;
        // Without an activity level nothing is bound at all, even when a commission exists.
        if (activityLevel == null) {
            return;
        }
        if (commission != null) {
            View group = this.getActivityBinding().commissionGroup;
            Intrinsics.checkNotNullExpressionValue(group, "commissionGroup");
            group.setVisibility(0);
            this.getActivityBinding().tvCommissionValue.setText(commission.getValueText());
            this.getActivityBinding().tvCommissionTitle.setText(commission.getTitle());
            this.getActivityBinding().commissionContainer.setOnClickListener(clicked -> CommissionActivityHolder.bindSection$onCommissionClick(this, commission, clicked));
            CommissionItemProperties warning = commission.getWarning();
            // With a warning, the arrow and clickability follow the link. A null or empty link
            // hides the arrow and removes the listener, so a listener from an earlier bind cannot
            // fire; a non-empty link shows the arrow and forwards clicks to the warning handler.
            if (warning != null) {
                this.getActivityBinding().itemWarningContainer.tvWarning.setText(warning.getWarningText());
                CharSequence link = warning.getLink();
                if (link == null || link.length() == 0) {
                    View navNext = this.getActivityBinding().itemWarningContainer.ivNavNext;
                    Intrinsics.checkNotNullExpressionValue(navNext, "ivNavNext");
                    navNext.setVisibility(8);
                    this.getActivityBinding().itemWarningContainer.getRoot().setClickable(false);
                    this.getActivityBinding().itemWarningContainer.getRoot().setOnClickListener(null);
                } else {
                    View navNext = this.getActivityBinding().itemWarningContainer.ivNavNext;
                    Intrinsics.checkNotNullExpressionValue(navNext, "ivNavNext");
                    navNext.setVisibility(0);
                    this.getActivityBinding().itemWarningContainer.getRoot().setClickable(true);
                    this.getActivityBinding().itemWarningContainer.getRoot().setOnClickListener(clicked -> CommissionActivityHolder.bindSection$onCommissionWarningClick(this, commission, warning, clicked));
                }
            }
            // The warning container is shown only when a warning exists; when it is hidden, its
            // text and listener are left as they were.
            View root = this.getActivityBinding().itemWarningContainer.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setVisibility(warning != null ? 0 : 8);
        } else {
            // Without a commission the whole block is hidden and its listener removed; the warning
            // container's visibility is not touched on this path.
            View group = this.getActivityBinding().commissionGroup;
            Intrinsics.checkNotNullExpressionValue(group, "commissionGroup");
            group.setVisibility(8);
            this.getActivityBinding().commissionContainer.setOnClickListener(null);
        }
        this.getActivityBinding().textViewCurrentLevel.setText(activityLevel.getCurrentLevel());
        MaterialTextView currentLevel = this.getActivityBinding().textViewCurrentLevel;
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Caps the auto-sized level text at 24 sp, converted to pixels for this view's context.
        TextViewAutoSizeKt.setAutoSizeMax(currentLevel, ViewContextKt.spToPx(context, 24));
        this.getActivityBinding().activityLevelContainer.setOnClickListener(clicked -> CommissionActivityHolder.bindSection$onActivityLevelClick(this, activityLevel, clicked));
    }
}
