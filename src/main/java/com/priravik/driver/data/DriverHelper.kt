package com.priravik.driver.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import com.priravik.driver.app.AppSettings
import com.priravik.driver.app.MainScreen
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.responses.CityResponse
import java.lang.reflect.Type

/**
 * Loads one item of type T by its id for an older screen: the request by method name "Get" + the
 * type's name (GetAdmMessage for AdmMessage), answered on the main thread through onResult with
 * how it ended. A cancelled helper hands nothing on.
 */
open class DriverHelper<T>(private val context: Context, private val type: Class<T>) {
    private var cancelled = false

    fun load(id: String) {
        object : ApiRequest<T>("Get" + type.simpleName) {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("ID" to id)

            override fun getResultType(): Type = type

            override fun onResult(result: T?, args: CheckArgs) {
                if (!cancelled) {
                    this@DriverHelper.onResult(result, MainScreen(args.success, args.message))
                }
            }
        }.execute(context)
    }

    /** GetAddPrices?ID=: the order's add prices, as texts: wait, luggage, length, order time. */
    fun requestAddPrices(orderId: String?) {
        request("GetAddPrices", mapOf("ID" to orderId.orEmpty()))
    }

    /** SetAddPrices: the order's add prices saved (wait, luggage, length, order time as GetAddPrices gives them). */
    fun requestSaveAddPrices(orderId: String?, wait: String?, luggage: String?, length: String?, orderTime: String?) {
        request("SetAddPrices", mapOf("ID" to orderId.orEmpty(), "wait" to wait.orEmpty(), "luggage" to luggage.orEmpty(),
            "length" to length.orEmpty(), "orderTime" to orderTime.orEmpty()))
    }

    /** GetTaximeterPrices: the taximeter's price of the order for the urban and interurban km and the idle minutes. */
    fun requestTaximeterPrices(orderId: String?, urbanDistance: Float, interurbanDistance: Float, idleTime: Int) {
        request("GetTaximeterPrices", mapOf("ID" to orderId.orEmpty(), "urban" to urbanDistance.toString(),
            "interurban" to interurbanDistance.toString(), "idle" to idleTime.toString()))
    }

    /** GetOrderPrice?ID=: the price to complete the current order with. */
    fun requestOrderPrice() {
        request("GetOrderPrice", mapOf("ID" to AppSettings.currentOrderId.orEmpty()))
    }

    /** A GET of the full address given, in the driver's session. */
    fun requestUrl(url: String) {
        object : ApiRequest<T>("") {
            override fun buildUrl(host: String): String = url

            override fun getResultType(): Type = type

            override fun onResult(result: T?, args: CheckArgs) {
                if (!cancelled) {
                    this@DriverHelper.onResult(result, MainScreen(args.success, args.message))
                }
            }
        }.execute(context)
    }

    /** A request by method name with its parameters, answered through onResult. */
    protected fun request(method: String, params: Map<String, String>) {
        object : ApiRequest<T>(method) {
            override fun getParams(): MutableMap<String, String> = params.toMutableMap()

            override fun getResultType(): Type = type

            override fun onResult(result: T?, args: CheckArgs) {
                if (!cancelled) {
                    this@DriverHelper.onResult(result, MainScreen(args.success, args.message))
                }
            }
        }.execute(context)
    }

    /** Drops the answer still to come. */
    fun cancel() {
        cancelled = true
    }

    protected open fun onResult(result: T?, response: MainScreen) {
    }

    companion object {
        /** The host the requests go to, ending in "/". */
        @JvmStatic
        fun getBaseUrl(context: Context): String = ApiRequest.getHost(context)

        /** The phone's IMEI, "" where the system does not give it to the app. */
        @SuppressLint("MissingPermission", "HardwareIds")
        @JvmStatic
        fun getImei(context: Context): String = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.imei.orEmpty()
        } catch (e: SecurityException) {
            ""
        } catch (e: UnsupportedOperationException) {
            ""
        }

        /**
         * Keeps the driver's data of an answer: the session token it brings (else [token]) and, when given, the
         * [callsign]; what is missing stays as it was.
         */
        @JvmStatic
        fun saveDriverData(prefs: SharedPreferences, data: CityResponse, callsign: String?, token: String?) {
            val editor = prefs.edit()
            (data.token ?: token)?.takeIf { it.isNotEmpty() }?.let { editor.putString("token", it) }
            callsign?.let { editor.putString("callsign", it) }
            editor.apply()
        }
    }
}
