package app.theme

/** The app's day or night theme. */
sealed class NightModeState {
    object LightTheme : NightModeState()

    object DarkTheme : NightModeState()

    fun isNightMode(): Boolean = this == DarkTheme

    companion object {
        /** The day theme, while the driver has chosen none. */
        @JvmStatic
        fun default(): NightModeState = LightTheme
    }
}
