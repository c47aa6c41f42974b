package app.network

import app.serialization.appJson
import kotlinx.serialization.json.Json

/** The JSON format of the app's requests and answers. */
object JsonFactory {
    fun create(): Json = appJson
}
