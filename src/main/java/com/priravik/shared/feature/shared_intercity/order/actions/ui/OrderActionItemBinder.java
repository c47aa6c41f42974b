/*
 * Fills an action row's label from its item and sets a tap listener on the row's view that sends
 * ActionClicked for that item to the fragment's store, which is fetched on each tap.
 */
package com.priravik.shared.feature.shared_intercity.order.actions.ui;

import android.widget.TextView;

import com.priravik.R;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsMsg;

import adapter.DelegateViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Binds an action row, by kind: 26 its label; a tap sends the action to the fragment's store. */
final class OrderActionItemBinder implements Function2<DelegateViewHolder, Object, Unit> {
    private final int kind;
    private final SharedIntercityOrderActionsFragment fragment;

    OrderActionItemBinder(int kind, SharedIntercityOrderActionsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DelegateViewHolder holder, Object value) {
        // Any other kind throws, so an instance made with a different kind fails on its first
        // bind.
        if (kind != 26) {
            throw new IllegalArgumentException("kind " + kind);
        }
        final OrderActionItem item = (OrderActionItem) value;
        TextView title = holder.itemView.findViewById(R.id.action_title);
        title.setText(item.getTitle());
        // Each bind replaces the listener on the reused view, so a tap sends the row's current
        // item. The reducer ignores the tap while a stage request is running.
        holder.itemView.setOnClickListener(v -> fragment.getStore().accept(new SharedIntercityOrderActionsMsg.ActionClicked(item)));
        return Unit.INSTANCE;
    }
}
