/*
 * Backs GroupedAdapter's isEnabled property. After every assignment, even one that repeats the
 * current value, it calls notifyDataSetChanged so all bound rows are rebound and pick up the new
 * enabled state.
 */
package viewhelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class EnabledChangeObserver extends ObservableProperty {
    final GroupedAdapter adapter;

    public EnabledChangeObserver(Object obj, GroupedAdapter groupedAdapter) {
        super(obj);
        this.adapter = groupedAdapter;
    }

    @Override
    protected void afterChange(KProperty kProperty, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        ((Boolean) newValue).booleanValue();
        ((Boolean) oldValue).booleanValue();
        this.adapter.notifyDataSetChanged();
    }
}
