/*
 * Suspending contract whose sync call yields a list of host strings through the given
 * continuation.
 */
package app.hosts;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HostsSyncer {

    Object sync(Continuation<? super List<String>> $completion);
}
