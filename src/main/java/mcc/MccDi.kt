package mcc

import android.content.Context
import android.telephony.TelephonyManager
import app.mcc.MccProvider

/** The mobile country code of the network the phone is on. */
class MccDi(private val context: Context) {
    val mccProvider: MccProvider = object : MccProvider {
        /** The first three digits of the network operator (MCC + MNC). */
        override suspend fun get(): Int? {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return telephony?.networkOperator?.take(3)?.toIntOrNull()
        }
    }
}

object MccModules {
    @JvmStatic
    fun getMccDi(context: Context): MccDi = MccDi(context.applicationContext ?: context)
}
