package com.priravik.driver.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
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

    /** Drops the answer still to come. */
    fun cancel() {
        cancelled = true
    }

    protected open fun onResult(result: T?, response: MainScreen) {
    }

    companion object {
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
