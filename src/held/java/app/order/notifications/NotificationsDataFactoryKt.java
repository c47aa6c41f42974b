package app.order.notifications;

import android.content.Context;

import app.profile.ProfileComponents;

import je0.t_2;

public abstract class NotificationsDataFactoryKt {
    /**
     * Builds a new data module on each call from the context's core module.
     */
    public static final NotificationsDataModule createDataModule(Context context) {
        t_2.g(context, "context");
        return new NotificationsDataModule(ProfileComponents.getCoreModule(context));
    }
}
