/*
 * Loads one refuel by uid and, while the answer says it is not finished, posts the next load on a
 * main-thread handler every RELOAD_DELAY_MS. start and cancelRefuel both drop any queued reload
 * before sending their own request. A cancel answer is handled like a poll, so polling goes on
 * after a cancel if the refuel is still unfinished. Any failed answer posts no reload, which ends
 * polling until start is called again.
 */
package com.priravik.driver.feature.gasstations.refuel

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.gasstations.GasRefuelInfo

/**
 * One refuel (GetGasRefuelInfo): shown, and asked for again every few seconds until it is finished while its screen
 * is open. Calling it off (CancelGasRefuel) is offered only where the refuel allows it and the screen was opened as
 * cancelable.
 */
class GasRefuelPresenter(
    private val view: GasRefuelView,
    private val refuelUid: String,
    private val cancelable: Boolean,
    private val context: Context
) {
    private val handler = Handler(Looper.getMainLooper())
    private val reload = Runnable { load() }

    fun start() {
        // Removing the queued reload first keeps a repeated start from leaving two queued reloads.
        handler.removeCallbacks(reload)
        load()
    }

    fun cancelRefuel() {
        handler.removeCallbacks(reload)
        request("CancelGasRefuel", true)
    }

    private fun load() = request("GetGasRefuelInfo", false)

    private fun request(method: String, showResultMessage: Boolean) {
        object : ApiRequest<GasRefuelInfo>(method) {
            override fun getParams(): Map<String, String> = mapOf("uid" to refuelUid)

            override fun onResult(result: GasRefuelInfo?, args: CheckArgs) {
                // An answer that arrives after the fragment is detached is dropped, and no further
                // reload is posted; a view that is not a Fragment always counts as active.
                if (!isViewActive()) {
                    return
                }
                if (!args.success || result == null) {
                    view.showMessage(args.message ?: context.getString(R.string.ErrorExcl))
                    return
                }
                // The cancel option is offered only when both the server and the screen's
                // cancelable argument allow it.
                view.showInfo(result.copy(canCancel = result.canCancel && cancelable))
                // Only the cancel request shows the server's message; regular polls stay silent.
                if (showResultMessage && result.message.isNotBlank()) {
                    view.showMessage(result.message)
                }
                if (!result.isFinished) {
                    handler.postDelayed(reload, RELOAD_DELAY_MS)
                }
            }
        }.execute(context)
    }

    private fun isViewActive(): Boolean = (view as? Fragment)?.isAdded ?: true

    companion object {
        /**
         * Five seconds between polls.
         */
        private const val RELOAD_DELAY_MS = 5000L
    }
}
