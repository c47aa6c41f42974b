package app.geo

import android.content.Context
import android.location.Geocoder
import android.telephony.TelephonyManager
import java.util.Locale

/** The country (ISO code, lower case) the phone is in: by its position, else by the network's country code. */
object CountryCodeResolver {

    fun findCountryCode(latitude: Double?, longitude: Double?, mcc: Int, context: Context): String {
        val byPosition = if (latitude != null && longitude != null && Geocoder.isPresent()) {
            runCatching {
                @Suppress("DEPRECATION")
                Geocoder(context, Locale.ROOT).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.countryCode
            }.getOrNull()
        } else {
            null
        }
        if (!byPosition.isNullOrBlank()) return byPosition.lowercase(Locale.ROOT)
        // The network the phone is on names its country; it counts only when it is the network of that MCC.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        val networkMcc = telephony.networkOperator?.take(3)?.toIntOrNull()
        return if (mcc != 0 && networkMcc == mcc) telephony.networkCountryIso.orEmpty().lowercase(Locale.ROOT) else ""
    }
}
