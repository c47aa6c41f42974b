/*
 * Collects a DeviceContext for one url: app id, user id, resolved path, a ResolvedLocation,
 * web-socket state, theme config, an analytics service value, the core service value, call sign
 * and phone. Most collaborators are held behind Lazy, so nothing is created until buildContext
 * touches it. The analytics and core services come from companion factories and are built at most
 * once per builder. Each suspend call is awaited in the order written, so a slow provider delays
 * the whole context and a throwing one aborts it. resolveLocation prefers the session token and
 * falls back to the connection's token mask.
 */
package app.request

import app.hosts.RequestPathResolver
import app.preferences.ConfigCache
import ex.CallsignProvider
import app.core.CoreModule
import app.identity.DeviceInfoCall
import i80.WebSocketStatus
import app.connection.ConnectionReader
import ny.PhoneProvider
import oz.ResolvedLocation
import rh.CoreService
import rh.ServiceFactory
import analytics.service.AnalyticsService
import analytics.service.AnalyticsServiceFactory
import app.session2.CachedSessionTokenLoader

class DeviceContextBuilder(
    private val coreModule: CoreModule,
    private val getUserIdLazy: Lazy<DeviceInfoCall>,
    private val getAppThemeLazy: Lazy<ConfigCache>,
    private val getCallsignLazy: Lazy<CallsignProvider>,
    private val getPhoneLazy: Lazy<PhoneProvider>,
    private val makeRequestUrlLazy: Lazy<RequestPathResolver>,
    private val getConnectionLazy: Lazy<ConnectionReader>,
    private val getSessionLazy: Lazy<CachedSessionTokenLoader>,
    private val isConnectedWebSocketStatusLazy: Lazy<WebSocketStatus>,
) : ContextBuilder {
    /**
     * Not cached: each access asks coreModule again.
     */
    private val configuration
        get() = coreModule.getConfiguration()

    private val connection
        get() = getConnectionLazy.value

    private val session
        get() = getSessionLazy.value

    /**
     * Both services are built from coreModule's context. They are deferred so the factories run at
     * most once per builder, and only when needed.
     */
    private val placesProviderLazy = lazy { createPlacesProvider(coreModule) }
    private val coreServiceLazy = lazy { createCoreService(coreModule) }

    private val placesProvider: AnalyticsService
        get() = placesProviderLazy.value

    private val coreService: CoreService
        get() = coreServiceLazy.value

    private val userId: DeviceInfoCall
        get() = getUserIdLazy.value

    private val requestUrl: RequestPathResolver
        get() = makeRequestUrlLazy.value

    private val webSocketStatus: WebSocketStatus
        get() = isConnectedWebSocketStatusLazy.value

    /**
     * There is no try/catch here, so an exception from any provider propagates and no partial
     * DeviceContext is returned.
     */
    override suspend fun buildContext(url: String): DeviceContext {
        val sourceId = configuration.loadAppId()
        val userId = userId.load()

        val requestUrl = requestUrl.resolvePath(url)

        val locationData = resolveLocation()

        val wsConnected = webSocketStatus.isConnected()

        val nightMode = getAppThemeLazy.value.getConfig()

        val placesProvider = placesProvider.load()
        val service = coreService.load()
        val androidCallSign = getCallsignLazy.value.load()
        val androidPhone = getPhoneLazy.value.load()
        // The arguments are positional, so this order must match DeviceContext's constructor
        // parameters.
        return DeviceContext(
            sourceId,
            userId,
            requestUrl,
            locationData,
            wsConnected,
            nightMode,
            placesProvider,
            service,
            androidCallSign,
            androidPhone,
        )
    }

    private suspend fun resolveLocation(): ResolvedLocation {
        val nonAuthToken = session.loadSessionToken()

        // An authorized session with an empty value falls back to the connection's token mask.
        if (nonAuthToken.token.isEmpty() || nonAuthToken.isAuthorized().not()) {
            // The token is returned unchanged when it is empty or unauthorized. Only an
            // authorized, non-empty token falls through to the connection.
            return nonAuthToken.token
        }

        val connection = connection.getConnection()

        // A null connection and a null mask both lead to ResolvedLocation.unknown().
        val connectionToken = connection?.getTokenMask()

        if (connectionToken != null) {
            return ResolvedLocation(connectionToken)
        }

        return ResolvedLocation.unknown()
    }

    /**
     * Each helper builds a new service on every call. The lazies above are what limit this to one
     * per builder.
     */
    companion object {
        private fun createPlacesProvider(coreModule: CoreModule): AnalyticsService =
            AnalyticsServiceFactory
                .create(coreModule.getContext())
                .create()

        private fun createCoreService(coreModule: CoreModule): CoreService =
            ServiceFactory
                .create(coreModule.getContext())
                .build()
                .value
    }
}
