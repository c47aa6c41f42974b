/*
 * Builds the analytics transfer configuration on demand and publishes the current analytics host
 * as a state flow. At construction, the init block starts collecting the connection flow on a
 * background scope, and each emission overwrites the host value. loadConfig reads a JSON setting
 * and decodes it. It then combines the decoded setting with device, app and locale details and a
 * payload string from a native method. Callers get null whenever the setting is absent or cannot
 * be decoded.
 */
package com.priravik.analytics

import analytics.service.Initializer
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.config.AppConfiguration
import com.priravik.analytics.data.models.AnalyticsTransferConfig
import com.priravik.analytics.data.models.AppStartInfo
import com.priravik.analytics.data.models.CryptoPayloadData
import com.priravik.analytics.data.models.PriravikAnalyticsConfig
import com.priravik.analytics.data.models.dto.AnalyticsTransferConfigDto
import app.connection.ConnectionComponentFactory
import app.connection.ConnectionFlowReader
import defaults.R
import identifier.IdentifierComponents
import identifier.IdentifierProvider
import app.identity.DeviceInfoCall
import app.identity.DeviceInfoProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.serialization.decodeFromString
import logging.Logger
import mcc.MccProvider
import mcc.MccProviderFactory
import app.profile.ProfileComponents
import app.serialization.appJson
import settings.SettingsComponents
import settings.SettingsSourceComponents
import settings.SettingsStore
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Initializer реализация для TD.
 *
 * Отвечает за:
 * - загрузку AnalyticsTransferConfig из SettingsStore
 * - сбор AppStartInfo из различных модулей
 * - подписку на изменение analyticsHost через ConnectionFlow
 */
class TDAnalyticsInitializer private constructor(
    private val context: Context,
    private val appConfiguration: AppConfiguration,
    private val deviceInfoCall: DeviceInfoCall,
    private val identifierProvider: IdentifierProvider,
    private val mccProvider: MccProvider,
    connectionFlowReader: ConnectionFlowReader,
    private val settingsStoreLazy: Lazy<SettingsStore>,
) : Initializer {

    /**
     * Resolved through the Lazy on every access, so the store is only created the first time
     * loadConfig reads from it.
     */
    private val settingsStore: SettingsStore
        get() = settingsStoreLazy.value

    /**
     * Runs on Dispatchers.Default. The attached handler logs any exception escaping the
     * connection-flow collector instead of passing it to the thread's default handler.
     */
    private val scope = CoroutineScope(Dispatchers.Default + ExceptionHandler())
    /**
     * Holds an empty string until the connection flow emits. A null connection or a null host also
     * maps back to an empty string.
     */
    private val _analyticsHost = MutableStateFlow("")

    override fun observeAnalyticsHost(): StateFlow<String> {
        return _analyticsHost
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below scope and _analyticsHost, or it would use them before they are assigned.
     */
    init {
        connectionFlowReader.connectionFlow
            .onEach { connectionInfo ->
                _analyticsHost.update { connectionInfo?.analyticsHost.orEmpty() }
            }
            .launchIn(scope)
    }

    /**
     * Resolves every dependency from its component factory. The connection reader is unwrapped
     * immediately with value, while the settings store stays lazy.
     */
    constructor(context: Context) : this(
        context,
        ProfileComponents.from(context).appConfiguration(),
        DeviceInfoProvider.from(context).deviceInfoCall(),
        IdentifierComponents.from(context).identifierProvider(),
        MccProviderFactory.from(context).mccProvider(),
        ConnectionComponentFactory.createConnectionComponent(context).connectionFlowReader().value,
        SettingsComponents.from(context).settingsStore(),
    )

    private class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(exception)
        }
    }

    /**
     * Returns null in two cases: the setting is blank, or its JSON fails to decode. Otherwise
     * every field is gathered fresh on each call.
     */
    override suspend fun loadConfig(): PriravikAnalyticsConfig? {
        // Registers the bundled XML defaults before the store is read, so they are in place for
        // the getString call below.
        SettingsSourceComponents
            .from(context)
            .settingsSource()
            .setDefaults(R.xml.settings_defaults)

        val settingsJson = settingsStore
            .getString("analyticsTransferSettings")
            .takeIf { it.isNotBlank() } ?: return null

        // A decoding failure gives the same null result as a missing setting, rather than throwing
        // to the caller.
        val dto = runCatching {
            appJson().decodeFromString<AnalyticsTransferConfigDto>(settingsJson)
        }
            .getOrNull() ?: return null

        val platform = PlatformName
        val deviceId = deviceInfoCall.deviceId()
        val packageName = appConfiguration.packageName()
        val locale = appConfiguration.locale()
        val timezone = appConfiguration.timezone("")
        // A null MCC becomes an empty string rather than the text "null".
        val mcc = mccProvider.mcc()?.toString().orEmpty()
        val firstInstallTime = loadFirstInstallTime()
        val buildTime = appConfiguration.buildTime()
        val identifierId = identifierProvider.identifier().orEmpty()

        val appInfo = AppStartInfo(
            packageName,
            timezone,
            locale,
            mcc,
            firstInstallTime,
            buildTime,
            identifierId,
        )

        val analyticsConfig = AnalyticsTransferConfig.fromDto(dto)
        // The native payload is paired with the same platform constant that also fills the
        // config's platform field.
        val payloadData = CryptoPayloadData(
            getPayloadData(),
            PlatformName,
        )

        return PriravikAnalyticsConfig(
            platform,
            deviceId,
            appInfo,
            analyticsConfig,
            payloadData,
        )
    }

    /**
     * Uses the PackageInfoFlags overload on API 33 and above, and the deprecated int-flag overload
     * below that. Any failure, such as an unknown package name, yields 0.
     */
    private suspend fun loadFirstInstallTime(): Long {
        return runCatching {
            val packageName = appConfiguration.packageName()
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0L),
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packageName, 0)
            }
            packageInfo.firstInstallTime
        }.getOrDefault(0L)
    }

    // Payload data is provided by the native library.
    private external fun getPayloadData(): String

    companion object {
        /**
         * Sent as the platform identifier, both in the config and alongside the payload.
         */
        private const val PlatformName = "td_android"
    }
}
