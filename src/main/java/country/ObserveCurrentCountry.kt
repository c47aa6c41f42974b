package country

import android.content.Context
import android.telephony.TelephonyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import model.Country

/** The country of the SIM card (its ISO code, upper case), or null when there is none. */
class ObserveCurrentCountry(private val context: Context) {
    operator fun invoke(): Flow<Country?> {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = telephony?.simCountryIso?.uppercase()
        return flowOf(iso?.takeIf { it.isNotBlank() }?.let { Country(it) })
    }
}
