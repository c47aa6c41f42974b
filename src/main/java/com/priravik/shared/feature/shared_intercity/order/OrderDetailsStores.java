/*
 * Builds the trip details' store and sets up the single row type of the trip's list on an adapter
 * builder. create gives the store a state for the order id with an Idle loadable, a reducer backed
 * by the remote repository, and Load as its first message. addRows sets a diff rule that matches
 * rows by key and a delegate that inflates the detail layout. bindRow fills each row and, for
 * passenger rows, sends Remove taps to whatever store the supplied function returns at tap time.
 */
package com.priravik.shared.feature.shared_intercity.order;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priravik.R;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsMsg;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsReducer;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsState;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderRemoteRepository;
import com.priravik.tea.Loadable;
import com.priravik.tea.Store;

import java.util.Collections;

import adapter.AdapterBuilder;
import adapter.DelegateBuilder;
import adapter.DelegateViewHolder;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import app.profile.ProfileComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What the trip details and the current trip share: the trip's store and the rows of its list. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class OrderDetailsStores {
    // Only static helpers live here, so the class is never instantiated.
    private OrderDetailsStores() {
    }

    /** A new store for the trip, which loads it first. */
    public static Store create(Fragment fragment, long orderId) {
        // The repository's HTTP client comes from the core module, reached through the fragment's
        // context, so requireContext throws unless the fragment is attached.
        return new Store<>(new SharedIntercityOrderDetailsState(orderId, Loadable.Idle.INSTANCE, false, false),
                new SharedIntercityOrderDetailsReducer(new SharedIntercityOrderRemoteRepository(
                        ProfileComponents.getCoreModule(fragment.requireContext()).getHttpClient())),
                Collections.singletonList(SharedIntercityOrderDetailsMsg.Load.INSTANCE));
    }

    /**
     * The list's rows: a labelled value, or a passenger whose Remove asks the store (read when tapped) to take them off
     * the trip; rows are the same by key.
     */
    public static void addRows(AdapterBuilder builder, Function0 store) {
        DiffCallbackBuilder diff = new DiffCallbackBuilder();
        // Only itemsTheSame is set, and it compares keys such as "from" or "passenger:" plus the
        // passenger id.
        diff.itemsTheSame = (first, second) -> ((OrderDetailsItem) first).getKey().equals(((OrderDetailsItem) second).getKey());
        builder.diffCallback = new DiffCallback(diff);
        DelegateBuilder row = new DelegateBuilder();
        row.itemClass = OrderDetailsItem.class;
        row.layout(R.layout.item_shared_intercity_order_detail);
        // The cast to OrderDetailsItem relies on itemClass, which ties this delegate to that row
        // class.
        row.binder = (holder, item) -> bindRow((DelegateViewHolder) holder, (OrderDetailsItem) item, store);
        builder.addDelegate(row);
    }

    private static Unit bindRow(DelegateViewHolder holder, OrderDetailsItem item, Function0 store) {
        ((TextView) holder.itemView.findViewById(R.id.detail_title)).setText(item.getTitle());
        TextView value = holder.itemView.findViewById(R.id.detail_value);
        value.setText(item.getValue());
        // Labelled rows never carry a blank value because OrderDetailsRows drops those, but a
        // passenger row's phone may be null and is hidden here.
        value.setVisibility(item.getValue() == null ? View.GONE : View.VISIBLE);
        View remove = holder.itemView.findViewById(R.id.detail_remove);
        remove.setVisibility(item.getPassenger() == null ? View.GONE : View.VISIBLE);
        // Holders are reused, so a labelled row clears its listener; otherwise it could keep an
        // earlier passenger's Remove. The store is fetched on each tap, not at bind time.
        remove.setOnClickListener(item.getPassenger() == null ? null
                : v -> ((Store) store.invoke()).accept(new SharedIntercityOrderDetailsMsg.RemovePassenger(item.getPassenger())));
        return Unit.INSTANCE;
    }
}
