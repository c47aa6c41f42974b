package app.location

import app.profile.ProfileComponents
import android.content.Context

/** What a location check is for. */
enum class LocationCheckMode { SYSTEM_PROBLEMS }

/** Whether the driver's current position (the position store's last fix) passes the location checks (mock, time). */
class IsLocationValid(private val context: Context) {
    operator fun invoke(mode: LocationCheckMode): Boolean {
        val position = CurrentPositionReader(CurrentPositionStore(ProfileComponents.getCoreModule(context).cacheStore)).currentPosition
            ?: return false
        return LocationValidationModuleKt.getLocationValidationModule(context).locationValidator.value.isPositionValid(position)
    }
}
