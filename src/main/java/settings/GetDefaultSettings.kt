package settings

import java.util.Locale
import model.Country
import model.Link

/** The login form's defaults: the countries a phone may belong to, and the links it offers. */
class GetDefaultSettings {
    operator fun invoke(): DefaultSettings? {
        val country = Country(Locale.getDefault().country.ifBlank { Locale.US.country })
        return DefaultSettings(country, listOf(country), null, null)
    }
}

data class DefaultSettings(
    val defaultCountry: Country,
    val countries: List<Country>,
    val registrationLink: Link?,
    val policyLink: Link?,
)
