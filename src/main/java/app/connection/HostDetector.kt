/*
 * Builds a host-detection request from optional ids, coordinates and mcc plus the configured
 * application id and token, and sends it either through the native API client or as a JSON POST
 * over HTTP. Both paths return the response's connection and raise RedirectException on a
 * redirect. A native failure rethrows its throwable, while an HTTP failure without a usable
 * Location header returns null.
 */
package app.connection

import app.network.HostApiClient
import app.network.HostRequest
import app.network.HostResponse
import app.network.HostResult
import com.priravik.models.Position
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpResponse
import app.serialization.appJson
import app.config.AppConfiguration

internal class HostDetector(
    private val nativeApi: HostApiClient,
    private val httpClient: HttpClient,
    private val configurationApk: AppConfiguration
) {

	suspend fun detectHost(
		useNativeApi: Boolean,
		baseId: Int?,
		driverId: Int?,
		position: Position?,
		mcc: Int?
	): ConnectionInfo? {
		// Without a position the request carries no coordinates.
		val coordinates = position?.let { HostRequest.Coordinates(it.latitude, it.longitude) }
		val request = HostRequest(
			baseId = baseId,
			driverId = driverId,
			coordinates = coordinates,
			mccCode = mcc,
			appId = configurationApk.getApplicationId(),
			token = configurationApk.loadToken(),
		)

		return if (useNativeApi) {
			when (val result = nativeApi.detectHost(request)) {
				is HostResult.Success -> result.response.connection
				is HostResult.Redirect -> throw RedirectException(result.location)
				is HostResult.Failure -> throw result.throwable
			}
		} else {
			val response = httpClient.request("api/v1/host/detect") {
				method = HttpMethod.POST
				setBody(appJson.encodeToString(HostRequest.serializer(), request))
			}

			readHttpResponse(response)
		}
	}

	private fun readHttpResponse(response: HttpResponse): ConnectionInfo? {
		return when {
			// A successful response with no body yields null rather than an error.
			response.isSuccess -> response.body()
				?.let { appJson.decodeFromString(HostResponse.serializer(), it) }
				?.connection

			else -> {
				// A non-blank Location header points to another host
				response.headers()["Location"]
					?.takeIf { it.isNotBlank() }
					?.let { throw RedirectException(it) }
				// Null here lets ConnectionOpener move on to the next host instead of failing.
				null
			}
		}
	}
}
