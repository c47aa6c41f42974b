package app.intercity2.ids;

import com.priravik.R;

/** The layouts of the shared intercity passenger list: the list screen and one passenger's row. */
public abstract class LayoutIds {
	public static int passengerListLayout = R.layout.fragment_shared_intercity_order_passenger_list;
	public static int passengerItemLayout = R.layout.item_shared_intercity_order_passenger;
}
