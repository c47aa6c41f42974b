package app.serialization

import kotlinx.serialization.json.Json

/**
 * The one Json the app uses for its DTOs: the server adds fields the app does not read, and sends
 * some values as strings.
 */
val appJson: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    explicitNulls = false
}
