/*
 * One step of work that is started with a Kotlin continuation and returns its result.
 */
package app.driver.status;

import kotlin.coroutines.Continuation;

public interface CoroutineRunner {
    Object invoke(Continuation<?> continuation);
}
