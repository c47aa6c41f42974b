// Stand-in for the wheel widget library kankan.wheel (android-wheel, not served by the registry): the members the app calls.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** A wheel adapter whose items are texts. */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** Tells the wheels showing this adapter that its items changed. */
    public void notifyDataInvalidatedEvent() {
    }
}
