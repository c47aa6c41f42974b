package app.repository

/** Loads the server's system parameters again (at the splash, after a login). */
interface SystemParameterLoader {
    suspend fun loadAll()
}

/**
 * The first parameter whose key equals [key], ignoring case (the lookup SystemParametersKt gives
 * Java callers).
 */
fun List<SystemParameter>.findParameter(key: String): SystemParameter? =
    firstOrNull { it.key.equals(key, ignoreCase = true) }
