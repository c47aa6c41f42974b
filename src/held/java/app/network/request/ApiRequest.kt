/*
 * Sends one GET or POST request, decodes the JSON reply and reports the result through an app-wide
 * event bus. The secondary constructor pulls the context, HTTP client and bus from component
 * holders for a given Context. execute passes the decoded response and its URL to the client's
 * response callback and posts any non-empty message. Any failure other than cancellation becomes
 * localized error text posted on the same bus.
 */
package app.network.request

import android.content.Context
import app.action.SuspendAction
import app.api.ApiResponse
import app.error.ErrorDisplay
import app.events.AppEventBus
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.json.JsonProvider
import app.locale.AppLocaleHelper
import app.profile.ProfileComponents
import app.user.UserComponents
import java.util.concurrent.CancellationException

class ApiRequest(
    private val requestType: HttpMethod,
    private val api: String,
    private val queryParams: Map<String, String>,
    private val appContext: Context,
    private val httpClient: HttpClient,
    private val appEvent: AppEventBus,
) : SuspendAction {

    constructor(
        context: Context,
        requestType: HttpMethod,
        api: String,
        queryParams: Map<String, String>,
    ) : this(
        requestType = requestType,
        api = api,
        queryParams = queryParams,
        appContext = ProfileComponents.from(context).applicationContext(),
        httpClient = ProfileComponents.from(context).httpClient(),
        appEvent = UserComponents.from(context).appEvent(),
    )

    /**
     * Wraps the application context with the app's locale, so error text from ErrorDisplay follows
     * the app language.
     */
    private fun getLocalized(): Context =
        AppLocaleHelper.applyLocale(appContext.applicationContext)

    override suspend fun execute() {
        try {
            // Any other HTTP method skips the request entirely, and execute returns without
            // posting anything.
            if (requestType == HttpMethod.GET || requestType == HttpMethod.POST) {
                val request = HttpRequestBuilder().apply {
                    method = requestType
                    query(queryParams)
                }
                val httpResponse = httpClient.request(api, request)
                val callback = httpClient.responseCallback()
                // A missing body throws here and lands in the Throwable catch below, so it is
                // reported like any other failure.
                val body = httpResponse.body() ?: throw Exception()
                val apiResponse = JsonProvider.create().decodeFromString(
                    ApiResponse.serializer(),
                    body
                )
                if (apiResponse is ApiResponse) {
                    callback.handle(apiResponse, httpResponse.url())
                }
                // Only a non-empty message is posted, so a null or "" message posts nothing.
                apiResponse.message().orEmpty().takeIf(String::isNotEmpty)?.also {
                    appEvent.post(it)
                }
            }
        } catch (exception: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being shown to the user as an error
            // message.
            throw exception
        } catch (initial: Throwable) {
            appEvent.post(
                ErrorDisplay.message(
                    getLocalized(), initial
                ).orEmpty()
            )
        }
    }
}
