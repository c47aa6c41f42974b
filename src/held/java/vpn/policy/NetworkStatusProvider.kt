/*
 * Exposes whether the device is online as a Flow of booleans. When the configuration is disabled
 * or no ConnectivityManager is available, the flow emits a single false. Otherwise a callbackFlow
 * sends the current status and registers a default-network callback. That callback's available,
 * capabilities-changed and lost events each re-check the status through the companion helpers, and
 * the callback is unregistered when collection stops.
 */
package vpn.policy

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.config.AppConfiguration
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

/**
 * 網路線上狀態提供者
 *
 * 實作方式：
 * - 用 callbackFlow 把 ConnectivityManager.NetworkCallback 轉成 Flow
 * - 註冊回呼前先送出一次當前狀態
 * - 註冊回呼失敗時送出 false，並以該例外關閉 Flow
 */
class NetworkStatusProvider(
    private val appContext: Context,
    private val configurationApk: AppConfiguration
) {
    /**
     * distinctUntilChanged drops repeated values, so checks that yield true, true, false reach the
     * collector as true, false.
     */
    fun getNetworkStatusFlow(): Flow<Boolean> {
        if (!configurationApk.isEnabled()) {
            return flowOf(false)
        }

        val conMgr =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return flowOf(false)

        return callbackFlow {
            val callback = NetworkChangeCallback(
                scope = this,
                manager = conMgr
            )

            // 訂閱前確定初值
            offerNetworkStatus(this, conMgr)

            runCatching {
                conMgr.registerDefaultNetworkCallback(callback)
            }.onFailure { e ->
                // 註冊失敗時送出 false 並關閉
                trySend(false)
                close(e)
            }

            // awaitClose suspends until the collector cancels or the channel is closed, which
            // includes the close after a failed registration. Unregistering a callback that was
            // never registered can throw, and unregisterCallback absorbs that.
            awaitClose {
                unregisterCallback(this, conMgr, callback)
            }
        }.distinctUntilChanged()
    }

    companion object {
        private fun sendNetworkStatusOnCancel(
            scope: SendChannel<Boolean>,
            manager: ConnectivityManager
        ) {
            offerNetworkStatus(scope, manager)
        }

        /**
         * trySend does not suspend, so it can be called from the network callback threads. If the
         * channel is closed or its buffer is full, the value is dropped.
         */
        private fun offerNetworkStatus(
            scope: SendChannel<Boolean>,
            manager: ConnectivityManager
        ) {
            val online = isOnline(manager)
            scope.trySend(online)
        }

        private fun unregisterCallback(
            scope: SendChannel<Boolean>,
            manager: ConnectivityManager,
            callback: NetworkChangeCallback
        ) {
            runCatching {
                manager.unregisterNetworkCallback(callback)
            }.onFailure {
                // 註銷失敗時忽略例外
            }
        }
    }

    private class NetworkChangeCallback(
        private val scope: SendChannel<Boolean>,
        private val manager: ConnectivityManager
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            sendNetworkStatusOnCancel(scope, manager)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            sendNetworkStatusOnCancel(scope, manager)
        }

        override fun onLost(network: Network) {
            sendNetworkStatusOnCancel(scope, manager)
        }
    }
}
