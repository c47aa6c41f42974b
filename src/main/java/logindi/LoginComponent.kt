/*
 * Builds the sign-in flow's objects by hand from the profile's core module. The login HTTP client
 * and the phone-session starter are created lazily, once per component, and shared by everything
 * here that uses them. Most other accessors build a new object on each call, many of them over the
 * same preferences store or cache store. loginUseCase joins these pieces for a sign-in from stored
 * credentials, and systemParameterLoader reloads the server settings through the server component.
 */
package logindi

import accountmanager.ReadFromAccountManager
import accountmanager.WriteInAccountManager
import android.content.Context
import app.dto.mapper.AutoCancelInfoMapper
import app.dto.mapper.CommonArgumentsMapper
import app.dto.mapper.DriverPhotoMapper
import app.dto.mapper.FlagsMapper
import app.dto.mapper.GpsPolicyMapper
import app.dto.mapper.IconDisplayModeMapper
import app.dto.mapper.LocationConfigMapper
import app.dto.mapper.LocationStatusConfigMapper
import app.dto.mapper.OnboardingsMapper
import app.dto.mapper.OrderMapper
import app.dto.mapper.OrderReviewTypesMapper
import app.dto.mapper.PlaceMapper
import app.dto.mapper.ProblemsMapper
import app.dto.mapper.SipCredentialsMapper
import app.dto.mapper.WebViewConfigMapper
import app.fenrino.FenriNoRepository
import app.fenrino.FenriNoWriter
import app.callsign.GetCallsign
import app.logincode.SetLoginCode
import app.password.GetPassword
import app.profile.ProfileComponents
import app.repository.SystemParameterLoader
import app.repository.SystemParametersRepository
import app.session2.LoginApiClient
import app.session2.LoginModuleKt
import app.session2.LoginUseCase
import app.session2.SaveSessionUseCase
import app.session2.SetSessionData
import app.session2.TokenStore
import app.systemproblems.SetSystemProblems
import app.systemproblems.SystemParameterFlags
import auth.CreateDeviceSession
import auth.SaveSession
import auth.StartSessionByPhone
import callsign.SetCallsign
import loginapi.LocalConfig
import loginform.LoginAnalytics
import logincode.GetLoginCode
import phone.GetPhone
import phone.SetPhone
import server.serverComponent
import servertime.SetLoginServerTime
import shortcode.RequestShortCode

/** The sign-in screens' objects, built from the app's core module for [context]'s application. */
class LoginComponent(private val context: Context) {
    /**
     * Resolved once, when the component is built. The stores, HTTP client and analytics tracker
     * below all come from it.
     */
    private val coreModule = ProfileComponents.getCoreModule(context)
    /**
     * This is a getter, so each use reads the core module's store at that moment instead of a
     * value captured at construction.
     */
    private val preferencesStore get() = coreModule.preferencesStore

    /**
     * Built on first use and then reused, so session creation by phone and by device share one
     * client and its mappers.
     */
    private val loginApiClient by lazy {
        LoginApiClient(
            coreModule.httpClient,
            CommonArgumentsMapper(),
            OrderMapper(
                PlaceMapper(), LocationConfigMapper(), GpsPolicyMapper(), OrderReviewTypesMapper(),
                SipCredentialsMapper(), AutoCancelInfoMapper(), DriverPhotoMapper(),
                LocationStatusConfigMapper(), WebViewConfigMapper(), OnboardingsMapper(),
                IconDisplayModeMapper(), FlagsMapper(),
            ),
            ProblemsMapper(),
            FenriNoWriter(FenriNoRepository(coreModule.cacheStore)),
            coreModule.analyticsTracker,
        )
    }

    private val startSessionByPhone by lazy {
        // One instance per component. requestShortCode and loginUseCase receive this same object,
        // so whatever it holds carries across both.
        StartSessionByPhone(context, loginApiClient, TokenStore(preferencesStore))
    }

    fun context(): Context = context
    fun httpPolicy() = coreModule.httpClient
    /**
     * Each call returns a new LocalConfig with the logo enabled. logoConfig gives the same
     * setting.
     */
    fun localConfig() = LocalConfig(logoEnabled = true)
    fun logoConfig() = localConfig()
    fun analytics() = LoginAnalytics(coreModule.analyticsTracker)
    fun startSessionByPhone(): StartSessionByPhone = startSessionByPhone
    /**
     * Unlike the phone-session starter, this builds a new object, with its own TokenStore, on
     * every call.
     */
    fun createDeviceSession() = CreateDeviceSession(context, loginApiClient, TokenStore(preferencesStore))
    fun preferencesStore() = preferencesStore
    fun requestShortCode() = RequestShortCode(startSessionByPhone)

    /**
     * Every call creates a new login module and takes its save-session use case from it.
     */
    fun saveSession() = SaveSession(
        context,
        LoginModuleKt.createLoginModule(context).saveSessionUseCase.value as SaveSessionUseCase,
    )

    fun setSessionData() = SetSessionData(context, coreModule.cacheStore)
    fun setCallsign() = SetCallsign(context)
    fun getPhone() = GetPhone(preferencesStore)
    fun setPhone() = SetPhone(preferencesStore)
    fun getLoginCode() = GetLoginCode(preferencesStore)
    fun setLoginCode() = SetLoginCode(preferencesStore)
    fun setLoginServerTime() = SetLoginServerTime(coreModule.cacheStore)
    fun setSystemProblems() = SetSystemProblems(coreModule.cacheStore)
    fun systemParameterFlags() = SystemParameterFlags(SystemParametersRepository(coreModule.cacheStore))
    fun readFromAccountManager() = ReadFromAccountManager(preferencesStore)
    fun writeInAccountManager() = WriteInAccountManager(preferencesStore)

    /** Signs in again with what is stored (callsign and PIN, else phone and login code). */
    fun loginUseCase() = LoginUseCase(
        coreModule, saveSession(), setSessionData(), GetCallsign(preferencesStore), GetPassword(preferencesStore),
        lazy { createDeviceSession() }, lazy { getPhone() }, lazy { getLoginCode() }, lazy { setLoginCode() },
        lazy { startSessionByPhone }, lazy { writeInAccountManager() },
    )

    /** Loads the server's system parameters again, as the splash did (they may differ per base). */
    fun systemParameterLoader() = object : SystemParameterLoader {
        // Each call reads the server component's serverSettings value, so loading uses whatever
        // settings object it holds at that time.
        override suspend fun loadAll() = context.serverComponent().serverSettings().value.load()
    }
}

/**
 * Every call returns a new component, with its own lazy client and its own session starter.
 */
fun getLoginComponent(context: Context): LoginComponent = LoginComponent(context)
