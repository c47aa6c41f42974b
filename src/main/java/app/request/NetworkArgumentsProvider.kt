package app.request

/** Supplies the device and session values for a request to the given path. */
interface NetworkArgumentsProvider {
    suspend fun arguments(path: String): ApiRequest
}
