/*
 * Returns the session held in memory if there is one. Otherwise it wraps the last token from
 * SessionTokenLoader, or SessionToken.empty when none is found, and stores the result so later
 * calls reuse it.
 */
package app.session2

import app.auth.SessionToken

class CachedSessionTokenLoader(
    memoryRepository: MemorySessionStore,
    getLastSessionToken: SessionTokenLoader
) {
    private val memoryRepository = memoryRepository
    private val getLastSessionToken = getLastSessionToken

    suspend fun loadSessionToken(): Session {
        val memorySession = memoryRepository.get()
        if (memorySession != null) return memorySession

        val lastToken = getLastSessionToken.loadSessionToken()?.token
        val newSession = Session(lastToken?.let { SessionToken(it) } ?: SessionToken.empty)
        memoryRepository.setSession(newSession)

        return newSession
    }
}
