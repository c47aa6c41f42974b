package com.priravik.driver.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import com.priravik.driver.responses.CityResponse

object DriverHelper {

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
