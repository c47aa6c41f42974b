package com.priravik.shared.feature.shared_intercity.order.details.ui;

import android.view.View;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrderDetailsBinding;
import com.priravik.shared.feature.shared_intercity.order.OrderDetailsItem;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsMsg;

import adapter.AdapterBuilder;
import adapter.DelegateBuilder;
import adapter.DelegateViewHolder;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The trip details' view parts, by kind: 0 the view binding, 1 the list's rows (a labelled value, or a passenger whose
 * Remove asks the store to take them off the trip; rows are the same by key), 2 a pull on the list loads the trip
 * again.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class OrderDetailsViewLambda implements Function1 {
    private final SharedIntercityOrderDetailsFragment fragment;
    private final int kind;

    OrderDetailsViewLambda(SharedIntercityOrderDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return FragmentSharedIntercityOrderDetailsBinding.bind(fragment.requireView());
            case 1: {
                AdapterBuilder builder = (AdapterBuilder) value;
                DiffCallbackBuilder diff = new DiffCallbackBuilder();
                diff.itemsTheSame = (first, second) -> ((OrderDetailsItem) first).getKey().equals(((OrderDetailsItem) second).getKey());
                builder.diffCallback = new DiffCallback(diff);
                DelegateBuilder row = new DelegateBuilder();
                row.itemClass = OrderDetailsItem.class;
                row.layout(R.layout.item_shared_intercity_order_detail);
                row.binder = (holder, item) -> bindRow((DelegateViewHolder) holder, (OrderDetailsItem) item);
                builder.addDelegate(row);
                return Unit.INSTANCE;
            }
            case 2:
                fragment.getStore().accept(SharedIntercityOrderDetailsMsg.Refresh.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private Unit bindRow(DelegateViewHolder holder, OrderDetailsItem item) {
        ((TextView) holder.itemView.findViewById(R.id.detail_title)).setText(item.getTitle());
        TextView value = holder.itemView.findViewById(R.id.detail_value);
        value.setText(item.getValue());
        value.setVisibility(item.getValue() == null ? View.GONE : View.VISIBLE);
        View remove = holder.itemView.findViewById(R.id.detail_remove);
        remove.setVisibility(item.getPassenger() == null ? View.GONE : View.VISIBLE);
        remove.setOnClickListener(item.getPassenger() == null ? null
                : v -> fragment.getStore().accept(new SharedIntercityOrderDetailsMsg.RemovePassenger(item.getPassenger())));
        return Unit.INSTANCE;
    }
}
