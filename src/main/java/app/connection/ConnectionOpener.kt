/*
 * Opens a connection by returning the ConnectionInfo already held in the memory repository, or
 * otherwise by syncing the host list and trying each host in turn until the detector yields a
 * connection. Each attempt first selects the candidate host, then gathers base id, driver id,
 * position and mcc and hands them to the detector. A found connection is cached in memory and its
 * own host selected, so later openConnection calls return it without syncing.
 */
package app.connection

import app.baseid.BaseIdLoader
import app.hosts.CurrentHostSelector
import app.hosts.HostsSyncer
import app.hosts.LocaleSaver
import app.location.CurrentPositionReader
import app.mcc.MccProvider
import app.driver.DriverIdProvider
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class ConnectionOpener(
    private val getBaseIdLazy: Lazy<BaseIdLoader>,
    private val getDriverIdLazy: Lazy<DriverIdProvider>,
    private val getCurrentPositionLazy: Lazy<CurrentPositionReader>,
    private val getHostsLazy: Lazy<HostsSyncer>,
    private val selectHostLazy: Lazy<CurrentHostSelector>,
	private val getMccLazy: Lazy<MccProvider>,
	private val setNativeHostLazy: Lazy<LocaleSaver>,
    private val remoteRepository: HostDetector,
    private val memoryRepository: ConnectionRepository
) {
    private val baseIdLoader by getBaseIdLazy
    private val driverIdProvider by getDriverIdLazy
    private val currentPositionReader by getCurrentPositionLazy
    private val hostsSyncer by getHostsLazy
    private val currentHostSelector by selectHostLazy
	private val mccProvider by getMccLazy
	private val localeSaver by setNativeHostLazy

    private suspend fun attemptConnectToHost(
        host: String,
        useNativeApi: Boolean
    ): ConnectionInfo? {
        Timber.tag("TAG").d("OpenConnection.attemptConnectToHost: selectHost = $host")

        currentHostSelector.selectHost(host)
        val baseId = baseIdLoader.load()?.value
        val driverId = driverIdProvider.load()
        val position = currentPositionReader.getCurrentPosition()

		val mcc = mccProvider.get()

		val connection = remoteRepository.detectHost(useNativeApi, baseId, driverId, position, mcc)

		if (connection != null) {
			storeConnection(connection, host, useNativeApi)
		}
        return connection
    }

    private fun storeConnection(
        connection: ConnectionInfo,
        host: String,
		useNativeApi: Boolean
    ) {
		// Only the native path saves the candidate host through the locale saver.
		if (useNativeApi) {
            localeSaver.saveLocale(host)
        }

        // Caching here is what lets openConnection short-circuit on its next call.
        memoryRepository.setConnection(connection)
        // The connection's host may differ from the candidate tried, so it overrides the selection
        // made at the start of the attempt.
        currentHostSelector.selectHost(connection.host)
    }

    private suspend fun connectToAnyHost(
        hosts: List<String>,
		useNativeApi: Boolean
    ): ConnectionInfo? {
        var lastError: Throwable? = null

        hosts.forEach { host ->
            try {
                val connection = attemptConnectToHost(host, useNativeApi)
                // The first non-null connection ends the search, and the remaining hosts are not
                // tried.
                if (connection != null) return connection
            } catch (error: Throwable) {
                // Cancellation is rethrown so the coroutine stops instead of moving on to the next
                // host.
                if (error is CancellationException) throw error
                lastError = error
            }
        }

        // If any attempt threw, the last error is thrown even when a later host returned null,
        // e.g. hosts [a, b] where a throws and b yields null throws a's error. Null comes back
        // only for an empty list or when every host returned null without throwing.
        lastError?.let { throw it }
        return null
    }

    suspend fun openConnection(useNativeApi: Boolean): ConnectionInfo? {
        val cachedConnection = memoryRepository.get()
        if (cachedConnection != null) return cachedConnection

        val hosts = hostsSyncer.sync()
        Timber.tag("TAG").d("OpenConnection: hosts = $hosts")

        return connectToAnyHost(hosts, useNativeApi)
    }
}
