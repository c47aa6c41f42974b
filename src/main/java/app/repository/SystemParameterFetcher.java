/*
 * Suspending lookup of a parameter by key, with an untyped continuation result.
 */
package app.repository;

import kotlin.coroutines.Continuation;

public interface SystemParameterFetcher {
   Object getParameter(String key, Continuation continuation);
}
