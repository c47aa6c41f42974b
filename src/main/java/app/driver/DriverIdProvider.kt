package app.driver

/** The signed-in driver's id, or null before any login. */
interface DriverIdProvider {
    suspend fun load(): Int?
}
