/*
 * Suspending lookup by key; SystemParametersModule casts its shared source to this type.
 */
package app.repository;

import kotlin.coroutines.Continuation;

public interface SystemParameterSource {
   Object getParameter(String key, Continuation<? super SystemParameter> continuation);
}
