package com.priravik.driver.domain.delay

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import kotlin.math.max

/**
 * Extends the arrival time of the driver's order by the minutes given: the order's add prices are read
 * (GetAddPrices: wait, luggage, length, order time) and saved with the minutes added to the wait (SetAddPrices).
 * The server's message, a failure, and the result (the delay is saved) are told through LiveData.
 */
class DelayViewModel(application: Application) : AndroidViewModel(application) {
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message
    private val _error = MutableLiveData<Exception>()
    val error: LiveData<Exception> = _error
    private val _result = MutableLiveData<Unit>()
    val result: LiveData<Unit> = _result

    fun sendDelay(orderId: String, minutes: String) {
        val delay = minutes.toIntOrNull() ?: 0
        object : ApiRequest<Array<String>>("GetAddPrices") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("ID" to orderId)

            override fun onResult(prices: Array<String>?, args: CheckArgs) {
                if (!args.success || prices == null || prices.size < 4) {
                    _error.value = Exception(args.message)
                    return
                }
                saveDelay(orderId, prices, delay)
            }
        }.execute(getApplication())
    }

    private fun saveDelay(orderId: String, prices: Array<String>, delay: Int) {
        // A negative total wait is sent as 0.
        val wait = max((prices[0].toIntOrNull() ?: 0) + delay, 0)
        object : ApiRequest<String>("SetAddPrices") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("ID" to orderId, "wait" to wait.toString(),
                "luggage" to prices[1], "length" to prices[2], "orderTime" to prices[3])

            override fun onResult(text: String?, args: CheckArgs) {
                if (!args.success) {
                    _error.value = Exception(args.message)
                    return
                }
                (args.message ?: text)?.let { _message.value = it }
                _result.value = Unit
            }
        }.execute(getApplication())
    }

    companion object {
        /** The screen's view model, made when first asked for. */
        @JvmStatic
        fun obtain(activity: ComponentActivity): Lazy<DelayViewModel> =
            ViewModelLazy(DelayViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory })
    }
}
