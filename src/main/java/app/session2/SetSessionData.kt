package app.session2

import android.content.Context
import app.baseid.BaseIdRepository
import app.baseid.BaseId
import app.cache.CacheStore
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppState

/**
 * Applies a new session's data: kept in memory ("session-data"), its base as the current base id,
 * its driver id in the app's "Preferences" (key "driverId"), which every request names, its
 * currency symbol as the currency the older screens show sums in.
 */
class SetSessionData(private val context: Context, cacheStore: CacheStore) {
    private val cache = cacheStore.createEntry<SessionData>("session-data")
    private val baseIds = BaseIdRepository(cacheStore)

    /** The data of the session applied last. */
    fun current(): SessionData? = cache.get()

    operator fun invoke(sessionData: SessionData) {
        cache.set(sessionData)
        sessionData.baseId?.let { baseIds.saveBaseId(BaseId(it)) }
        AppPreferences.get(context).edit()
            .putString("driverId", sessionData.driverId?.toString())
            .apply()
        AppState.currency = sessionData.currencySymbol.orEmpty()
    }
}
