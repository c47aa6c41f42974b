package app.network

/** How a host detection by the native client ended. */
sealed class HostResult {
    class Success(val response: HostResponse) : HostResult()

    /** The server sent the app to another host. */
    class Redirect(host: String) : HostResult() {
        val location: String = host
    }

    class Failure(exception: Throwable) : HostResult() {
        val throwable: Throwable = exception
    }
}
