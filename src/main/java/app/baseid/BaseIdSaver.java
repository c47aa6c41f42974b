/*
 * Suspending save of a BaseId; the Object return follows the continuation convention.
 */
package app.baseid;

import kotlin.coroutines.Continuation;

public interface BaseIdSaver {
   Object save(BaseId baseId, Continuation continuation);
}
