/*
 * Exposes the session as a Flow, first filling the memory store from the token loader when it
 * holds nothing, then relaying every stored value.
 */
package app.session2

import app.auth.SessionToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SessionMemoryCache(
    private val getSession: CachedSessionTokenLoader,
    private val memoryRepository: MemorySessionStore
) {

    fun observeSession(): Flow<Session> = flow {
        val currentValue = memoryRepository.get()
        // The load finishes before observe() is collected, and it repeats on each new collection
        // that finds memory empty.
        if (currentValue == null) {
            val loadedValue = getSession.loadSessionToken()
            memoryRepository.setSession(loadedValue)
        }

        // While nothing is stored, a session with a default token is emitted
        memoryRepository.observe()
            .collect { value ->
                emit(value ?: Session(SessionToken.empty))
            }
    }
}
