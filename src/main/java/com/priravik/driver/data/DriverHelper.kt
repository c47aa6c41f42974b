package com.priravik.driver.data

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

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
}
