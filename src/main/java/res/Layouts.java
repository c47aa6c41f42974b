package res;

import com.priravik.R;

/** Layouts of the intercity directions screen. */
public abstract class Layouts {
    public static int fragmentOrderNotifications = R.layout.fragment_order_notifications;
    public static int itemDirectionNotification = R.layout.item_direction_notification;
}
