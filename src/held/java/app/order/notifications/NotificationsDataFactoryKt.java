/*
 * Builds a NotificationsDataModule from the core module that ProfileComponents returns for the
 * given context; a null context throws first.
 */
package app.order.notifications;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationsDataFactoryKt {
    public static final NotificationsDataModule createDataModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NotificationsDataModule(ProfileComponents.getCoreModule(context));
    }
}
