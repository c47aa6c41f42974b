/*
 * Sends call requests and looks up available call types through the shared HttpClient. Each method
 * builds a request, reads the body or throws when it is missing, and decodes it with appJson. It
 * then passes the payload to the client's response callback and maps it to a return value. Config
 * is loaded on first use, and only fetchAvailableTypes reads it.
 */
package app.call

import android.content.Context
import app.api.ApiResponse
import callrequest.CallRequest
import calltypes.AvailableTypesRequest
import remote.dto.CallPayload
import remote.dto.CallTypeListDto
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.serialization.appJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import model.CallType
import settings.Config
import settings.ConfigProvider
import sim.SimManager
import util.toInt

class CallRepository(
    appContext: Context,
    private val httpClient: HttpClient,
    private val simManager: SimManager,
) {
    /**
     * Kotlin's lazy reads the config from ConfigProvider once, on first access. Every later access
     * reuses that same value.
     */
    private val configLazy = lazy { loadConfig(appContext) }
    private val config get() = configLazy.value

    private fun loadConfig(context: Context): Config =
        ConfigProvider.getInstance(context).config().value

    suspend fun sendCall(request: CallRequest): String {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The POST body is a JSON CallPayload holding the call type's toString() form, the
        // destination and the order id.
        val callPayload = CallPayload(request.type().toString(), request.destination(), request.orderId())
        builder.setBody(appJson.encodeToString(callPayload))
        val response = httpClient.request("api/call/v2/client", builder)

        val errorHandler = httpClient.responseCallback()
        val body = response.body() ?: throw Exception()
        val payload = appJson.decodeFromString<ApiResponse>(body)
        // Errors carried in the payload are reported to the client's handler
        if (payload is ApiResponse) {
            errorHandler.handle(payload, response.url())
        }
        // A null message is returned as an empty string.
        return payload.message.orEmpty()
    }

    suspend fun fetchAvailableTypes(request: AvailableTypesRequest): CallType? {
        // A non-null config SIP setting wins over the request's callSettings value. Because of the
        // == true check, null from both counts as inactive. For example, a null config and a false
        // request value give false.
        val sipActive = (config.isSipEnabled() ?: request.callSettings().sipEnabled()) == true
        val sipActiveFlag = sipActive.toInt()

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // The server receives the order id, the SIP flag and the SIM slot reported by SimManager
        // as query parameters.
        builder.setQueryParameters(
            "orderId" to request.orderId(),
            "sipactive" to sipActiveFlag,
            "sim" to simManager.simSlot(),
        )
        val response = httpClient.request("api/call/v2/available-types", builder)

        val errorHandler = httpClient.responseCallback()
        val body = response.body() ?: throw Exception()
        val payload = appJson.decodeFromString<CallTypeListDto>(body)
        // Errors carried in the payload are reported to the client's handler
        if (payload is ApiResponse) {
            errorHandler.handle(payload, response.url())
        }
        // The preferred type is looked up in the returned list, and the result may be null.
        return payload.findCallType(request.preferredType())
    }
}
