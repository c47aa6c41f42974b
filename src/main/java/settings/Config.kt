package settings

/** The app's own settings: SIP on or off, or null where the app sets nothing. */
class Config(private val sipEnabled: Boolean?) {
    fun isSipEnabled() = sipEnabled
}
