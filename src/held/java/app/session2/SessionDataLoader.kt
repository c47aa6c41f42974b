/*
 * Gathers what a login request needs into one CommonArguments value: the last session token, a
 * base id, the current host, locale, preferences, position, A/B tests, MCC and driver id. The
 * settings and tariff services are looked up from the CoreModule context only when first needed,
 * then kept for the loader's lifetime. Each call reads every source again and builds a new value.
 */
package app.session2

import app.baseid.BaseId
import app.baseid.BaseIdLoader
import app.baseid.BaseIdContextKt
import app.core.CoreModule
import app.driver.DriverIdProvider
import app.hosts.CurrentHostProvider
import app.locale.LocaleSource
import app.location.CurrentPositionReader
import app.mcc.MccProvider
import app.tariff.TariffModule
import app.tariff.TariffService

class SessionDataLoader(
    coreModule: CoreModule,
    getCurrentHost: CurrentHostProvider,
    getCurrentLanguage: LocaleSource,
    getPreferencesParam: GetPreferencesParam,
    getCurrentPosition: CurrentPositionReader,
    getMcc: MccProvider,
    getDriverId: DriverIdProvider,
    getLastSessionToken: SessionTokenLoader
) {

    /**
     * The settings lookup runs only when a base id must be loaded. Callsign and Phone logins never
     * trigger it, and neither does a call that passes a baseId.
     */
    private val settingsLazy = lazy { provideSettingsService(coreModule) }
    private val tariffLazy = lazy { provideTariffService(coreModule) }

    private val currentHostOracle = getCurrentHost
    private val getCurrentLocale = getCurrentLanguage
    private val getPreferencesParam = getPreferencesParam
    private val currentPositionOracle = getCurrentPosition
    private val mccOracle = getMcc
    private val driverIdProvider = getDriverId
    private val getLastSessionToken = getLastSessionToken

    private val settingsService: BaseIdLoader get() = settingsLazy.value
    private val tariffService: TariffService get() = tariffLazy.value

    suspend fun loadSessionData(
        loginType: LoginType,
        baseId: BaseId? = null
    ): CommonArguments {
        val token = getLastSessionToken.loadSessionToken()
        // Callsign and Phone logins carry their own base id and ignore the argument. Any other
        // type uses the argument and falls back to settingsService only when it is null. For
        // example, Default with no baseId loads from settings.
        val baseId = when (loginType) {
            is LoginType.Callsign -> loginType.baseId
            is LoginType.Phone -> loginType.baseId
            else -> baseId ?: settingsService.load()
        }
        val host = currentHostOracle.getCurrentHost()
        val locale = getCurrentLocale.load()
        val preferences = getPreferencesParam.getPreferences()
        val position = currentPositionOracle.getCurrentPosition()
        val abtests = tariffService.getAbTests()
        val mcc = mccOracle.get()
        val driverId = driverIdProvider.load()

        return CommonArguments(
            loginType = loginType,
            token = token,
            baseId = baseId,
            host = host,
            locale = locale,
            preferences = preferences,
            position = position,
            abtests = abtests,
            mcc = mcc,
            driverId = driverId
        )
    }

    private companion object {
        private fun provideSettingsService(coreModule: CoreModule): BaseIdLoader {
            // The cast requires the component's helper provider to yield a BaseIdLoader, otherwise
            // it throws ClassCastException on first use.
            return BaseIdContextKt.getComponent(coreModule.context).helperProvider.value as BaseIdLoader
        }

        private fun provideTariffService(coreModule: CoreModule): TariffService {
            return TariffModule.get(coreModule.context).tariffServiceLazy().value
        }
    }
}
