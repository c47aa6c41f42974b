/*
 * Base RecyclerView holder that keeps its view, the callbacks and coroutine scope an adapter
 * installs, and an enabled flag that starts at true. Subclasses supply bind for an item and read
 * the callbacks through the getters to fire them. GroupedAdapter checks isEnabled before
 * forwarding item clicks and overwrites the flag on each bind.
 */
package viewhelpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    private CoroutineScope scope;
    private final View view;
    private boolean enabled;
    private Function1 onItemClick;
    private Function0 onAction;
    private Function2 onGroupToggled;
    private Function1 onItemSelected;

    public ItemViewHolder(View view2) {
        super(view2);
        Intrinsics.checkNotNullParameter(view2, "view");
        this.view = view2;
        this.enabled = true;
    }

    public View getView() {
        return this.view;
    }

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    /**
     * Returns the click callback the adapter installed, or null if none was set. In a
     * GroupedAdapter holder this callback already applies the enabled check.
     */
    public final Function1<View, kotlin.Unit> getOnItemClick() {
        return this.onItemClick;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Function2 getOnGroupToggled() {
        return this.onGroupToggled;
    }

    public final Function1<View, kotlin.Unit> getOnItemSelected() {
        return this.onItemSelected;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setOnItemClick(Function1 function1) {
        this.onItemClick = function1;
    }

    /**
     * Called by GroupedAdapter.bindItem with the non-null item for this position, before the
     * enabled flag is updated.
     */
    public abstract void bind(Object obj);

    public final void setOnGroupToggled(Function2 function2) {
        this.onGroupToggled = function2;
    }

    public final void setOnAction(Function0 function0) {
        this.onAction = function0;
    }

    public final Function0 getOnAction() {
        return this.onAction;
    }

    public final void setOnItemSelected(Function1 function1) {
        this.onItemSelected = function1;
    }
}
