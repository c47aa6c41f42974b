// Stand-in for the wheel widget library kankan.wheel (android-wheel, not served by the registry): the members the app calls.
package kankan.wheel.widget.adapters;

/** The items a wheel shows: how many there are and each one's text. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
