package app.theme

/** The app's day or night theme. */
sealed class NightModeState {
    object LightTheme : NightModeState()

    object DarkTheme : NightModeState()
}
