/*
 * Builds the shared intercity trip list's adapter from an item list and two callbacks. It does
 * this through the adapter DSL's Java-side builders. The diff builder and the delegate builder are
 * filled in first, and AdapterDsl.build combines them last. The `$default` entry applies Kotlin's
 * default for the item list and then calls the full method.
 */
package app.orders2;

import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import adapter.AdapterBuilder;
import adapter.AdapterDsl;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import adapter.DiffCallbackBuilder;
import com.priravik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import orderlist.SharedIntercityOrder;

/**
 * The shared intercity trip list's adapter: one row a trip (route; date and passengers), a tap opens the trip, a long
 * tap on the route hands its text to the text action.
 */
public final class OrderAdapterKt {
    private OrderAdapterKt() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static DelegateAdapter createOrdersAdapter(List<SharedIntercityOrder> items,
            Function1<? super SharedIntercityOrder, Unit> onOrderClick, Function1<? super String, Unit> onTextAction) {
        AdapterBuilder builder = new AdapterBuilder(items);
        DiffCallbackBuilder diff = new DiffCallbackBuilder();
        // Rows count as the same trip when their ids are equal, so a trip whose text changed keeps
        // its row.
        diff.itemsTheSame = (a, b) -> ((SharedIntercityOrder) a).getId() == ((SharedIntercityOrder) b).getId();
        builder.diffCallback = diff.build();
        DelegateBuilder delegate = new DelegateBuilder();
        delegate.itemClass = SharedIntercityOrder.class;
        delegate.layout(R.layout.item_shared_intercity_order);
        delegate.binder = (holder, item) -> {
            SharedIntercityOrder order = (SharedIntercityOrder) item;
            android.view.View view = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) holder).itemView;
            TextView route = view.findViewById(R.id.tv_route);
            // With from "A" and to null the route reads "A"; with to "B" it reads "A → B".
            String text = order.getTo() == null ? order.getFrom() : order.getFrom() + " → " + order.getTo();
            route.setText(text);
            ((TextView) view.findViewById(R.id.tv_details)).setText(view.getContext().getString(
                    R.string.shared_intercity_order_details,
                    order.getDate() == null ? order.getStatus() : order.getDate(), order.getPassengers()));
            // Listeners are set again on every bind, replacing the old ones, so a recycled row
            // reports the trip it now shows.
            view.setOnClickListener(v -> onOrderClick.invoke(order));
            route.setOnLongClickListener(v -> {
                // The long tap hands over exactly the route text shown, including the arrow.
                onTextAction.invoke(text);
                // Returning true marks the long press as handled.
                return true;
            });
            // The binder is a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        };
        return AdapterDsl.build(builder, delegate);
    }

    /** Kotlin's default-arguments form: bit 0 of [mask] leaves out the first items (none). */
    public static DelegateAdapter createOrdersAdapter$default(List<SharedIntercityOrder> items,
            Function1<? super SharedIntercityOrder, Unit> onOrderClick, Function1<? super String, Unit> onTextAction,
            int mask, Object marker) {
        // With mask 1 the passed items are ignored and the list starts empty; with mask 0 they are
        // kept.
        if ((mask & 1) != 0) {
            items = Collections.emptyList();
        }
        return createOrdersAdapter(items, onOrderClick, onTextAction);
    }
}
