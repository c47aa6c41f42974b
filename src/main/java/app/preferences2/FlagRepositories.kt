package app.preferences2

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings

/** Where a flag is kept across restarts. */
interface FlagLocalRepository {
    suspend fun setFlag(value: Boolean)
    suspend fun getFlag(): Boolean
}

/** The flag as the running app reads it. */
interface FlagMemoryRepository {
    fun set(value: Boolean)
    fun get(): Boolean?
}

/** The setting "compact order cards": kept under "cards_compact", held in AppSoundSettings.cardsCompact. */
class OrdersCompactSetting(private val context: Context) : FlagLocalRepository, FlagMemoryRepository {
    override suspend fun setFlag(value: Boolean) {
        AppPreferences.get(context).edit().putBoolean("cards_compact", value).apply()
    }

    override fun set(value: Boolean) {
        AppSoundSettings.cardsCompact = value
    }

    override suspend fun getFlag(): Boolean =
        AppPreferences.get(context).getBoolean("cards_compact", false)

    override fun get(): Boolean? = AppSoundSettings.cardsCompact
}
