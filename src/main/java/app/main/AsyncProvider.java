/*
 * One suspending fetch whose untyped result arrives through the continuation.
 */
package app.main;

import kotlin.coroutines.Continuation;

public interface AsyncProvider {
	Object fetch(Continuation continuation);
}
