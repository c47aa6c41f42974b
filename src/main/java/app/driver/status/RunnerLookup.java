/*
 * Finds a CoroutineRunner through an Android context and runs it with the caller's continuation,
 * returning whatever the runner returns.
 */
package app.driver.status;

import android.content.Context;

import kotlin.coroutines.Continuation;

public abstract class RunnerLookup {
    public static Object resolveRunner(Context context, Continuation<?> continuation) {
        return findRunner(context, continuation);
    }

    private static Object findRunner(Context context, Continuation<?> continuation) {
        try {
            // The given context is tried first, then its application context. If neither
            // implements CoroutineRunnerProvider, a plain Exception naming the interface is
            // thrown.
            if (!(context instanceof CoroutineRunnerProvider)) {
                context = context.getApplicationContext();
                if (!(context instanceof CoroutineRunnerProvider)) {
                    throw new Exception("not found " + String.valueOf(CoroutineRunnerProvider.class));
                }
            }
            return ((CoroutineRunnerProvider) context).getCoroutineRunner().invoke(continuation);
        } catch (Throwable thrown) {
            // Every throwable, checked or unchecked, including the Exception above, leaves
            // unchanged through sneakyThrow. Its return value is never produced; it only lets this
            // line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
