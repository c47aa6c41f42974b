/*
 * Builds a RequestContext for one url from injected dependencies. Most of them sit behind a Lazy,
 * so each is created only when buildContext first reads it. buildContext awaits each suspend call
 * in the order written. It gathers the resolved url, the app id, the locale tag, the current UTC
 * offset, a ResolvedLocation, the core service value, the user id and the APK version, then passes
 * them positionally to RequestContext. The only branching is in resolveLocation, which takes the
 * session's token first and the connection's token mask second.
 */
package app.request

import app.core.CoreModule
import app.fenrino.UrlResolver
import app.identity.DeviceInfoCall
import app.connection.ConnectionReader
import nx.LocaleSource
import oz.ResolvedLocation
import rh.ServiceFactory
import wy.RequestBuilder
import wy.RequestContext
import app.config.AppConfiguration
import app.session2.CachedSessionTokenLoader
import java.time.Instant

class ChatRequestBuilder(
    coreModule: CoreModule,
    private val makeRequestChatServiceUrlLazy: Lazy<UrlResolver>,
    private val getConnectionLazy: Lazy<ConnectionReader>,
    private val getSessionLazy: Lazy<CachedSessionTokenLoader>,
    private val getCurrentLanguageLazy: Lazy<LocaleSource>,
    private val configurationApkLazy: Lazy<AppConfiguration>,
    private val getUserIdLazy: Lazy<DeviceInfoCall>,
) : RequestBuilder {
    private val configuration
        get() = configurationApkLazy.value

    private val requestUrl
        get() = makeRequestChatServiceUrlLazy.value

    private val connection
        get() = getConnectionLazy.value

    private val session
        get() = getSessionLazy.value

    private val language
        get() = getCurrentLanguageLazy.value

    /**
     * Kotlin's default lazy is synchronized, so the service is built once per builder even if
     * callers race on first access.
     */
    private val coreServiceLazy =
        lazy {
            ServiceFactory.create(coreModule.getContext())
                .build()
                .value
        }

    private val coreService
        get() = coreServiceLazy.value

    private val userId
        get() = getUserIdLazy.value

    override suspend fun buildContext(url: String): RequestContext {
        val requestUrl = requestUrl.resolve(url)

        val sourceId = configuration.loadAppId()

        val localeProvider = language.load()
        val locale = localeProvider.getTag()

        // ZoneOffset.toString gives "Z" for UTC and forms such as "+05:30" otherwise. The replace
        // below turns UTC into "+00:00", so every value has the same signed hours:minutes shape.
        val timezoneOffset =
            java.time
                .ZoneId
                .systemDefault()
                .rules
                .getOffset(Instant.now())
                .toString()

        val locationData = resolveLocation()
        val service = coreService.load()
        val userId = userId.load()
        val versionName = configuration.getApkVersion()

        // The arguments are positional, so this order must match RequestContext's constructor
        // parameters.
        return RequestContext(
            requestUrl,
            sourceId,
            locale,
            timezoneOffset.replace("Z", "+00:00"),
            locationData,
            service,
            userId,
            versionName,
        )
    }

    private suspend fun resolveLocation(): ResolvedLocation {
        val nonAuthToken = session.loadSessionToken()

        // An authorized session with an empty value falls back to the connection's token mask.
        if (nonAuthToken.token.isEmpty() || nonAuthToken.isAuthorized().not()) {
            // The token is returned as-is when it is empty or the session is not authorized. Only
            // an authorized, non-empty token goes on to read the connection.
            return nonAuthToken.token
        }

        val connection = connection.getConnection()

        // No connection and a null mask both end in ResolvedLocation.unknown().
        val connectionToken = connection?.getTokenMask()

        if (connectionToken != null) {
            return ResolvedLocation(connectionToken)
        }

        return ResolvedLocation.unknown()
    }
}
