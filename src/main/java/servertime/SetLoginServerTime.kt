package servertime

import app.cache.CacheStore

/** Keeps the server's time (ms) at the login request, for the code screen's timers. */
class SetLoginServerTime(cacheStore: CacheStore) {
    private val cache = cacheStore.createEntry<Long>("login-server-time")

    operator fun invoke(serverTime: Long) {
        cache.set(serverTime)
    }
}
