/*
 * Requests the social networks menu with a GET call and decodes the body as a menu response. It
 * then turns the first group into a titled list of networks, using empty strings for missing text.
 */
package app.social

import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.api.ApiResponse
import image.ImageSource
import remote.dto.MenuExtensionResponse as MenuResponse
import app.serialization.appJson

class SocialNetworksFetcher(private val httpClient: HttpClient) {
    suspend fun fetchSocialNetworks(): SocialNetworksResult {
        val request: HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.GET
        }

        val response = httpClient.request("api/v3/menu/social-networks", request)
        val callback = httpClient.responseCallback()
        // A response without a body ends the call with a generic Exception.
        val body = response.body() ?: throw Exception()
        val networksResponse: Any = appJson.decodeFromString(MenuResponse.Companion.serializer(), body)

        // The decoded value goes to the client's response callback, with the request URL, only
        // when it is also an ApiResponse.
        if (networksResponse is ApiResponse) {
            callback.handle(networksResponse, response.url())
        }

        // Null groups and an empty group list both yield an empty title and an empty list.
        val dto = (networksResponse as MenuResponse).groups?.firstOrNull()
            ?: return SocialNetworksResult("", emptyList())
        val title = dto.name ?: ""
        // Each icon's kind follows isActive: true gives Active and false gives Inactive.
        val items = dto.items.map { item ->
            SocialNetwork(
                name = item.name ?: "",
                link = item.link ?: "",
                icon = ImageSource(
                    url = item.icon ?: "",
                    kind = if (item.isActive) ImageSource.Kind.Active else ImageSource.Kind.Inactive
                )
            )
        }
        return SocialNetworksResult(title, items)
    }
}
