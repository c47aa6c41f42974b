/*
 * Finds the ChatComponent for a Context: the context itself is used if it implements
 * ChatComponentProvider, otherwise its application context, and if neither does, the lookup
 * throws.
 */
package app.fenrino;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChatComponentKt {
    public static final ChatComponent getChatComponent(Context context) {
        Context applicationContext;
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (context instanceof ChatComponentProvider) {
            applicationContext = context;
        } else {
            applicationContext = context.getApplicationContext();
            if (applicationContext instanceof ChatComponentProvider) {
            } else {
                // sneakyThrow raises a checked Exception whose message names the provider
                // interface; the throw keyword only satisfies the compiler, as sneakyThrow never
                // returns.
                throw sneakyThrow(new Exception("not found " + ChatComponentProvider.class));
            }
        }
        return ((ChatComponentProvider) applicationContext).getChatComponent();
    }

    // Throws a checked exception without declaring it, as Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
