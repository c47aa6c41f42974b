/*
 * Looks up the NotificationController for a Context: the context is used directly if it implements
 * NotificationControllerProvider, otherwise its application context; if neither does, a checked
 * Exception naming the provider interface is thrown without being declared.
 */
package app.sound2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationControllerKt {
    public static final NotificationController getNotificationController(Context context) {
        Context applicationContext;
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (context instanceof NotificationControllerProvider) {
            applicationContext = context;
        } else {
            applicationContext = context.getApplicationContext();
            if (applicationContext instanceof NotificationControllerProvider) {
            } else {
                throw sneakyThrow(new Exception("not found " + NotificationControllerProvider.class));
            }
        }
        return ((NotificationControllerProvider) applicationContext).getNotificationController();
    }

    // Throws a checked exception without declaring it, as Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass the compiler without a throws
        // clause; nothing is ever returned.
        throw (T) thrown;
    }
}
