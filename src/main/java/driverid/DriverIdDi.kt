package driverid

import android.content.Context
import app.driver.DriverIdProvider
import com.priravik.driver.app.AppPreferences

/** The driver id the login saved in the app's preferences ("driverId", see app.session2.SetSessionData). */
class DriverIdDi(private val context: Context) {
    val driverIdProvider: DriverIdProvider = object : DriverIdProvider {
        override suspend fun load(): Int? = AppPreferences.get(context).getString("driverId", null)?.toIntOrNull()
    }
}

object DriverIdModule {
    @JvmStatic
    fun getDriverIdDi(context: Context): DriverIdDi = DriverIdDi(context.applicationContext ?: context)
}
