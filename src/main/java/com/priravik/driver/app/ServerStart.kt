package com.priravik.driver.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import app.auth.SessionToken
import app.auth.TokenAuthenticator
import app.callsign.GetCallsign
import app.profile.ProfileComponents
import app.request.RequestHelper
import app.baseid.BaseId
import app.baseid.BaseIdLoader
import app.baseid.BaseIdRepository
import app.core.CoreModule
import app.driver.status.AppConfig
import app.hints.SetHintNetworkProblems
import app.hosts.RequestPathResolver
import app.api.response.StatusResponseHandler
import app.user.UserComponents
import app.repository.RemoteRepository
import app.repository.SplashConfigLoader
import app.repository.SystemParametersRepository
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import com.priravik.driver.core.network.api.requests.base.ApiRequest as LegacyApiRequest
import kotlin.random.Random
import logindi.getLoginComponent
import logout.LogoutHolder
import mcc.MccModules
import navigation.AppNavigatorImpl
import pushanalytics.PushAnalytics
import phone.GetPhone
import toast.ToastController
import server.ServerSettings
import vpn.policy.VpnCheckPolicy
import vpn.policy.VpnPolicyCheck

/**
 * The newer api client's parts the start needs, built by DriverApplication: the core module, with
 * the host the app is set to (the same "host" preference the older requests read), and the
 * server's settings, loaded by the system-parameters loader.
 */
internal fun newCoreModule(context: Context): CoreModule {
    val pathResolver = object : RequestPathResolver {
        override fun resolvePath(requestPath: String): String {
            val host = LegacyApiRequest.getHost(context)
            return if (requestPath.startsWith(host)) requestPath else host + requestPath
        }
    }
    val arguments = networkArguments(context)
    // Every decoded answer: its dialog is opened, its push handed on, a failed one thrown.
    val callback = lazy {
        val analytics = ProfileComponents.getCoreModule(context).analyticsTracker
        StatusResponseHandler(context, UserComponents.get(context).appEvent(), analytics, PushAnalytics(analytics), AppNavigatorImpl())
    }
    return CoreModule(context, AppConfig(), lazyOf(pathResolver), lazyOf(arguments), callback,
        lazy { TokenAuthenticator(RequestHelper(), arguments, ToastController(context), lazy { getLoginComponent(context).loginUseCase() }, lazy { LogoutHolder(context) }) })
}

/** The device and session values of every request: the app's preferences (token, driver id, callsign) and the device. */
internal fun networkArguments(context: Context): NetworkArgumentsProvider = object : NetworkArgumentsProvider {
    @SuppressLint("HardwareIds")
    override suspend fun arguments(path: String): ApiRequest {
        val preferences = AppPreferences.get(context)
        val store = ProfileComponents.getCoreModule(context).preferencesStore
        val udid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val isDark = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        return ApiRequest(
            path, udid, SessionToken(preferences.getString("token", null).orEmpty()), false,
            ApiRequest.Theme(isDark), preferences.getString("driverId", null).orEmpty(), traceparent(),
            GetPhone(store)(), preferences.getString("callsign", null) ?: GetCallsign(store).load(),
        )
    }
}

/** W3C trace context: version 00, a random trace id and span id, sampled. */
private fun traceparent(): String {
    fun hex(bytes: Int) = Random.nextBytes(bytes).joinToString("") { "%02x".format(it) }
    return "00-${hex(16)}-${hex(8)}-01"
}

internal fun newServerSettings(context: Context, coreModule: CoreModule): ServerSettings {
    val baseIds = BaseIdRepository(coreModule.cacheStore)
    val baseId = object : BaseIdLoader {
        override suspend fun load(): BaseId? = baseIds.get()
    }
    val mcc = MccModules.getMccDi(context).mccProvider
    val loader = SplashConfigLoader(
        baseId, mcc, SetHintNetworkProblems(), VpnPolicyCheck(VpnCheckPolicy(coreModule.preferencesStore)),
        SystemParametersRepository(coreModule.cacheStore), RemoteRepository(coreModule.httpClient),
    )
    return object : ServerSettings {
        override suspend fun load() = loader.loadAll()
    }
}
