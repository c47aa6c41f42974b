/*
 * RecyclerView adapter over a nullable list of items, whose holders come from a pluggable
 * ViewHolderFactory. The factory must be set before the RecyclerView asks for holders, and view
 * types come from the factory when it is also a ViewTypeFactory. Every holder created here has its
 * click, action and group-toggle callbacks routed back through the adapter. Each bind copies the
 * adapter-wide enabled flag onto the holder, so turning isEnabled off blocks clicks on every row
 * after the rebind it triggers. Replacing items with setItems redraws the whole list.
 */
package viewhelpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public class GroupedAdapter extends RecyclerView.Adapter {
    private RecyclerView recyclerView;
    private CoroutineScope scope;
    private List items;
    /**
     * Delegated through EnabledChangeObserver, starting at true; delegatedProperties[0] is the
     * KProperty passed on each get and set.
     */
    private final ReadWriteProperty enabledState;
    public ViewHolderFactory factory;
    private Function1 onItemClick;
    private Function0 onAction;
    private Function2 onGroupToggled;
    private Function1 onItemSelected;

    public GroupedAdapter() {

        Delegates delegates = Delegates.INSTANCE;
        Boolean bool = true;
        this.enabledState = new EnabledChangeObserver(bool, this);
    }

    /**
     * Forwards the click only when the holder is enabled and a listener is set; a disabled row or
     * a missing listener drops it.
     */
    private static final Unit dispatchItemClick(GroupedAdapter adapter, ItemViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 function1 = adapter.onItemClick;
        if (!(holder.isEnabled() && function1 != null)) {
            function1 = null;
        }
        if (function1 != null) {
            function1.invoke(it);
        }
        return Unit.INSTANCE;
    }

    private static final Unit dispatchAction(GroupedAdapter adapter) {
        Function0 function0 = adapter.onAction;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dispatchGroupToggle(GroupedAdapter adapter, String groupCode, boolean expanded) {
        Intrinsics.checkNotNullParameter(groupCode, "groupCode");
        Function2 function2 = adapter.onGroupToggled;
        if (function2 != null) {
            function2.invoke(groupCode, expanded);
        }
        return Unit.INSTANCE;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * Throws UninitializedPropertyAccessException when setFactory was never called, so the return
     * after it is not reached.
     */
    public final ViewHolderFactory getFactory() {
        ViewHolderFactory holderFactory = this.factory;
        if (holderFactory != null) {
            return holderFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("factory");
        return null;
    }

    public final boolean isEnabled() {
        return ((Boolean) this.enabledState.getValue(this, delegatedProperties[0]));
    }

    public final void setEnabled(boolean z) {
        this.enabledState.setValue(this, delegatedProperties[0], Boolean.valueOf(z));
    }

    /**
     * Example: with items [a, b], position 1 binds b. A null list or a null element at that
     * position throws IllegalStateException instead of binding.
     */
    public void bindItem(ItemViewHolder itemViewHolder, int i) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        List list = this.items;
        Object obj = list != null ? list.get(i) : null;
        if (obj != null) {
            itemViewHolder.bind(obj);
            // Set after bind so the holder always ends up with the adapter's current enabled
            // state, whatever bind itself did.
            itemViewHolder.setEnabled(isEnabled());
            return;
        }
        throw new IllegalStateException("Required value was null.");
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type from getItemViewType arrives as i and is handed to the factory unchanged.
        ItemViewHolder holder = (ItemViewHolder) getFactory().create(viewGroup, i);
        // These lambdas read the adapter's listener fields only when they fire, so later calls to
        // setOnItemClick, setOnAction or setOnGroupToggled also reach holders that already exist.
        holder.setOnItemClick(view -> dispatchItemClick(this, holder, (View) view));
        holder.setOnAction(() -> dispatchAction(this));
        // onItemSelected and scope are copied now, so changing them later only affects holders
        // created afterwards.
        holder.setOnItemSelected(this.onItemSelected);
        holder.setOnGroupToggled((groupCode, expanded) -> dispatchGroupToggle(this, (String) groupCode, (Boolean) expanded));
        holder.setScope(this.scope);
        return holder;
    }

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    /**
     * The list is kept by reference. If it is changed later without another setItems call, the
     * RecyclerView is not notified.
     */
    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public final void setFactory(ViewHolderFactory holderFactory) {
        Intrinsics.checkNotNullParameter(holderFactory, "<set-?>");
        this.factory = holderFactory;
    }

    public final void setOnItemClick(Function1 function1) {
        this.onItemClick = function1;
    }

    public final void setOnAction(Function0 function0) {
        this.onAction = function0;
    }

    public final void setOnGroupToggled(Function2 function2) {
        this.onGroupToggled = function2;
    }

    public final void setOnItemSelected(Function1 function1) {
        this.onItemSelected = function1;
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int i) {
        ViewHolderFactory holderFactory = getFactory();
        // Factories that are not a ViewTypeFactory fall back to the RecyclerView default of type 0
        // for every position.
        if (!(holderFactory instanceof ViewTypeFactory)) {
            holderFactory = null;
        }
        if (holderFactory != null) {
            ViewTypeFactory viewTypeFactory = (ViewTypeFactory) holderFactory;
            List list = this.items;
            if (list == null) {
                throw new IllegalStateException("Required value was null.");
            }
            return viewTypeFactory.getViewType(list.get(i));
        }
        return super.getItemViewType(i);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
        this.recyclerView = recyclerView2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ItemViewHolder) viewHolder, i);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView2) {
        Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
        this.recyclerView = null;
    }

    static final KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(GroupedAdapter.class, "isEnabled", "isEnabled()Z", 0)};

}
