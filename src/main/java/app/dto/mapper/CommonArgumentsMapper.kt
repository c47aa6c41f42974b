/*
 * Turns the app's common login arguments into the serializable body that every login request
 * carries.
 */
package app.dto.mapper

import app.dto.CommonArgumentsDto
import app.session2.CommonArguments
import app.session2.LoginType

/** Puts the common login arguments in the form the server reads them. */
class CommonArgumentsMapper {
    /**
     * A login type other than callsign or phone goes out as the reason "default". A missing last
     * session token or base id is sent as null, and each A/B test is sent as its string form.
     */
    fun map(arguments: CommonArguments): CommonArgumentsDto {
        val position = arguments.position
        return CommonArgumentsDto(
            reason = when (arguments.reason) {
                is LoginType.Callsign -> "callsign"
                is LoginType.Phone -> "phone"
                else -> "default"
            },
            lastSessionToken = arguments.lastSessionToken?.token,
            baseId = arguments.baseId?.value,
            host = arguments.host,
            language = arguments.language,
            preferences = arguments.preferences,
            // An unknown position is not sent.
            coordinates = position?.takeUnless { it.isEmpty() }
                ?.let { CommonArgumentsDto.CoordinatesDto(it.latitude, it.longitude) },
            abTests = arguments.abTests.map { it.toString() },
            mccCode = arguments.mcc,
            driverId = arguments.driverId,
        )
    }
}
