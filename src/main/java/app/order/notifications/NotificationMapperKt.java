/*
 * Creates a NotificationsModule for a context and converts a SelectableOption into an
 * OrderNotification.
 */
package app.order.notifications;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import model.SelectableOption;

import kotlin.text.StringsKt;

public abstract class NotificationMapperKt {
    public static final NotificationsModule createNotificationsModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NotificationsModule(ProfileComponents.getCoreModule(context));
    }

    public static final OrderNotification toOrderNotification(SelectableOption option) {
        Intrinsics.checkNotNullParameter(option, "<this>");
        String id = option.getId();
        // A missing id or title becomes "", since OrderNotification requires both to be non-null.
        if (id == null) {
            id = "";
        }
        String title = option.getTitle();
        if (title == null) {
            title = "";
        }
        Integer value = null;
        boolean selected = option.isSelected();
        String rawValue = option.getValue();
        if (rawValue != null) {
            // The value is parsed as an int only when present: "15" gives 15, while "abc" or a
            // missing value gives null.
            value = StringsKt.toIntOrNull(rawValue);
        }
        return new OrderNotification(id, title, selected, value);
    }
}
