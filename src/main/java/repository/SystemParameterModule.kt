package repository

import android.content.Context
import app.profile.ProfileComponents
import app.repository.SystemParameter
import app.repository.SystemParameterSource
import app.repository.SystemParametersRepository
import app.repository.findParameter

/** The server's system parameters as the splash loaded them (cache "system-parameters"), by key. */
class SystemParameterModule(context: Context) {
    private val parameters = SystemParametersRepository(ProfileComponents.getCoreModule(context).cacheStore)

    val systemParameterSource: Lazy<SystemParameterSource> = lazy {
        object : SystemParameterSource {
            /** Null before the splash has loaded them. */
            @Suppress("UNCHECKED_CAST")
            override suspend fun getParameter(key: String): SystemParameter? =
                (parameters.get() as List<SystemParameter>?)?.findParameter(key)
        }
    }
}

fun getModule(context: Context): SystemParameterModule = SystemParameterModule(context)
