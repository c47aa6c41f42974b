package app.preferences

/** Where the flag is kept across restarts. */
interface LocalFlagRepository {
    suspend fun read(): Boolean
}

/** The flag as the running app holds it; null until loaded. */
interface MemoryFlagRepository {
    fun get(): Boolean?
    fun set(value: Boolean)
}
