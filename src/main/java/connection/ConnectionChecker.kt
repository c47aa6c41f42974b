package connection

import connectivity.NetworkState
import java.io.IOException
import server.ServerSettings

/** Checks that the app can work: a network, and the server answering with its settings. */
class ConnectionChecker(
    private val networkState: NetworkState,
    private val serverSettings: ServerSettings,
) {
    suspend fun check() {
        if (!networkState.isConnected()) throw IOException("no network")
        serverSettings.load()
    }
}
