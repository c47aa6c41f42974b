/*
 * Suspending loader; the Object result is the BaseId or the coroutine suspension marker.
 */
package app.baseid;

import kotlin.coroutines.Continuation;

public interface BaseIdLoader {
   Object load(Continuation<? super BaseId> continuation);
}
