/*
 * Finds host strings for the device's country by waiting up to five seconds for a position,
 * passing it with the mobile country code to CountryCodeResolver, and then looking that code up in
 * a bundled hosts.json map from country code to host list.
 */
package app.hosts

import android.content.Context
import app.geo.CountryCodeResolver
import app.location.CurrentPositionReader
import app.mcc.MccProvider
import app.serialization.appJson
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

class AssetHostsLoader(
    private val context: Context,
    private val getCurrentPosition: CurrentPositionReader,
    private val getMcc: MccProvider
) {

    suspend fun loadCountryHosts(): List<String> {
        // A slow position read yields null instead of blocking, so the resolver receives null
        // coordinates.
        val location = withTimeoutOrNull(TimeUnit.SECONDS.toMillis(5)) {
            getCurrentPosition.getCurrentPosition()
        }
        val mccCode = getMcc.get()
        val code = CountryCodeResolver.findCountryCode(
            latitude = location?.latitude,
            longitude = location?.longitude,
            mcc = mccCode ?: 0,
            context = context
        )
        if (code.isBlank()) return emptyList()
        return runCatching {
            context.assets.open("hosts.json").use { inputStream ->
                val text = inputStream.bufferedReader().use { it.readText() }
                val hostsByCountry = appJson.decodeFromString<Map<String, List<String>>>(text)
                hostsByCountry[code] ?: emptyList()
            }
        }.getOrElse {
            // A missing asset or malformed JSON gives an empty list rather than an error.
            emptyList()
        }
    }
}
