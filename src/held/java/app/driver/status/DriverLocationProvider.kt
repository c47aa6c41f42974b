/*
 * Reads the last location from LocationCache and the source from LocationSources; fetchLocation
 * passes null to the base and driver id savers' save, then clears the cache.
 */
package app.driver.status

import android.location.Location
import app.baseid.BaseIdSaver
import app.location.LocationCache
import app.locationsource.LocationSources
import app.driverinfo.DriverIdSaver

class DriverLocationProvider(
    setBaseId: Lazy<BaseIdSaver>,
    setDriverId: DriverIdSaver
) : LocationProvider {

    private val driverId = setDriverId
    private val baseInfoLazy: Lazy<BaseIdSaver> = setBaseId

    /**
     * Resolving the Lazy here means the base id saver is first created on the first fetchLocation
     * call.
     */
    private fun getBaseInfo() = baseInfoLazy.value

    override fun getLastLocation(): Location? {
        return LocationCache.lastLocation
    }

    override fun getLocationSource(): Int {
        return LocationSources.current()
    }

    override suspend fun fetchLocation() {
        getBaseInfo().save(null)
        driverId.save(null)
        LocationCache.clear()
    }
}
