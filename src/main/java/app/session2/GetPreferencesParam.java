/*
 * Source of preferences in coroutine form: the caller passes a Continuation and gets back an
 * untyped result.
 */
package app.session2;

import kotlin.coroutines.Continuation;

public interface GetPreferencesParam {
    Object getPreferences(Continuation continuation);
}
