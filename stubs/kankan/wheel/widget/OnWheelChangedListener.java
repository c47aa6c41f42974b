// Stand-in for the wheel widget library kankan.wheel (android-wheel, not served by the registry): the members the app calls.
package kankan.wheel.widget;

/** Told each time a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
