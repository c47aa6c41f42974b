package app.config

/** What the build says about the app: flavor, id, server addresses, version and build type. */
interface AppConfiguration {
    fun getFlavor(): String

    suspend fun getApplicationId(): String

    fun getServerUrls(): List<String>

    fun getVersionName(postfix: String): String

    fun getVersionCode(): Int

    fun getBuildType(): BuildType

    /** The address of the app's store page, with %s for its program id. */
    fun driverProgramsFormat(): String

    /** The id the store knows the app by. */
    suspend fun programId(): String

    /** The flavor and build type, as the about dialog names the build. */
    fun buildInfo(): String

    /** A tracking build takes every fix, whatever its provider. */
    fun isTrackingEnabled(): Boolean

    /** The flavor picks hosts by the country the phone is in (the hosts asset). */
    val isHostsFromCountryEnabled: Boolean

    /** The session token the app's requests carry, or null before any login. */
    suspend fun loadToken(): String?

    companion object {
        /**
         * Addresses every flavor adds after its own. None are built in: hosts come from the hosts
         * asset, remote config and the login's redirects.
         */
        fun getDefaultUrls(): List<String> = emptyList()
    }
}
