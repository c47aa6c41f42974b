package loginapi

import android.content.Context
import app.analytics.AnalyticsTracker
import logincode.GetLoginCode
import remoteconfig.RemoteConfig
import servertime.SetLoginServerTime

/** What the code step's sign-in draws on: the app, its tracker and settings, the stored login code, the code timers. */
class LoginHelper(
    val config: Context,
    val tracker: AnalyticsTracker,
    val localConfig: LocalConfig,
    val loginPreference: Lazy<GetLoginCode>,
    val driverCodeInputHelper: CodeInputHelper.Mode,
    val bankResendTimerHelper: SetLoginServerTime,
    val remoteConfig: RemoteConfig,
)

/** The sign-in screens' own settings: whether the logo shows. */
class LocalConfig(private val logoEnabled: Boolean) {
    fun isLogoEnabled(): Boolean = logoEnabled
}
