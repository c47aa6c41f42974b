/*
 * Sends a GET to DriverState, decodes the JSON body into a private DTO and maps it into
 * ResultDriverState holding GlobalFlags and the external navigators. Fields missing from the JSON
 * take their defaults, so an empty object still yields a result with offset 0.
 */
package app.globalflags

import app.globalflags.ExternalNavigator
import app.serialization.appJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonNames
import app.network.HttpClient
import app.network.HttpMethod
import app.api.ApiResponse

/**
 * Получение глобальных флагов аккаунта
 * */
class GlobalFlagsRemoteRepository(private val httpClient: HttpClient) {

    suspend fun fetchGlobalFlags(): ResultDriverState {
        val response = httpClient.executeBlocking("DriverState") {
            method = HttpMethod.GET
        }
        val callback = httpClient.responseCallback()
        // A null body throws instead of producing a default result.
        val body = response.body() ?: throw Exception()
        val dto: Any = appJson.decodeFromString<GlobalFlagsDto>(body)
        if (dto is ApiResponse) {
            callback.handle(dto, response.url())
        }
        return (dto as GlobalFlagsDto).toDomain()
    }

    @Serializable
    private data class GlobalFlagsDto(
        @SerialName("Offset")
        private val offset: Long = 0L,
        @SerialName("Flags")
        private val flags: Map<String, String> = emptyMap(),
        @SerialName("Navigators")
        private val navigators: List<ExternalNavigatorDto> = emptyList(),
    ) {
        /**
         * UPTA becomes a Long, or -1 when absent or non-numeric, so "abc" gives -1; the
         * map-after-accept flag is true only for the exact string "1".
         */
        fun toDomain(): ResultDriverState {
            return ResultDriverState(
                GlobalFlags(
                    offset,
                    flags["UPTA"]?.toLongOrNull() ?: -1L,
                    flags["SelectMapAfterOrderAccept"] == "1"
                ), navigators.map { it.toDomain() })
        }
    }

    /**
     * Code defaults to OTHER when absent; templateType and marketPage stay null when missing.
     */
    @Serializable
    data class ExternalNavigatorDto(
        @SerialName("Code")
        private val type: TypeDto = TypeDto.OTHER,
        @SerialName("Name")
        private val name: String = "",
        @SerialName("PackageName")
        private val packageName: String = "",
        @SerialName("TemplateUri")
        private val templateUri: String = "",
        @SerialName("TemplateType")
        private val templateType: String? = null,
        @SerialName("MarketLink")
        private val marketPage: String? = null
    ) {
        fun toDomain(): ExternalNavigator {
            // The when is exhaustive, so a new TypeDto constant needs a branch here.
            val navigatorType = when (type) {
                TypeDto.TWO_GIS -> ExternalNavigator.Type.TWO_GIS
                TypeDto.CITY_GUIDE -> ExternalNavigator.Type.CITY_GUIDE
                TypeDto.MAPS_ME -> ExternalNavigator.Type.MAPS_ME
                TypeDto.OTHER -> ExternalNavigator.Type.OTHER
            }
            // marketPage is passed as marketLink; the other fields carry over by name.
            return ExternalNavigator(
                type = navigatorType,
                name = name,
                packageName = packageName,
                templateUri = templateUri,
                templateType = templateType,
                marketLink = marketPage
            )
        }

        @Serializable
        enum class TypeDto {
            @SerialName("2gis")
            TWO_GIS,

            /**
             * Decodes from both cityguide and the alternative name bGEO.
             */
            @SerialName("cityguide")
            @JsonNames("bGEO")
            CITY_GUIDE,

            @SerialName("mapsme")
            MAPS_ME,
            /**
             * Without a SerialName, OTHER is matched by its constant name.
             */
            OTHER
        }
    }
}
