package app.preferences

import app.theme.NightModeState

/** The theme read last, kept in memory. */
class MemoryConfigRepository {
    @Volatile
    private var state: NightModeState? = null

    fun get(): NightModeState? = state

    fun set(value: NightModeState) {
        state = value
    }
}
