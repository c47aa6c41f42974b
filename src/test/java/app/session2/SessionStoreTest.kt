/*
 * Each loaderOfNewProcess uses an empty in-memory store, so it can find a session only through the
 * token kept in PreferencesStore. Before saving, the loader reads back an empty token. After
 * SaveSessionUseCase stores t-1 in memory and in preferences, a new loader finds t-1, and
 * ClearOrderUseCase empties the memory store.
 */
package app.session2

import org.robolectric.RuntimeEnvironment
import app.auth.SessionToken
import app.cache.CacheStore
import app.preferences.PreferencesStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A saved session outlives the process through its last token; before any login the token is empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionStoreTest {
    /**
     * Every loader and saver here shares this store, so a token saved by one is read by the next.
     */
    private val tokens = TokenStore(PreferencesStore(RuntimeEnvironment.getApplication()))

    private fun loaderOfNewProcess(): CachedSessionTokenLoader =
        CachedSessionTokenLoader(MemorySessionStore(CacheStore()), SessionTokenLoader(tokens))

    @Test
    fun savedSessionIsReadBackAfterRestart() = runBlocking {
        assertEquals(Session(SessionToken.empty), loaderOfNewProcess().loadSessionToken())

        val memory = MemorySessionStore(CacheStore())
        SaveSessionUseCase(memory, LocalSessionTokenSaver(tokens)).saveSession(Session(SessionToken("t-1")))
        assertEquals(Session(SessionToken("t-1")), memory.get())
        assertEquals(Session(SessionToken("t-1")), loaderOfNewProcess().loadSessionToken())

        ClearOrderUseCase(memory).clearOrder()
        assertEquals(null, memory.get())
    }
}
