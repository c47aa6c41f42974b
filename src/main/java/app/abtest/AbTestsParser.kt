package app.abtest

import app.serialization.appJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** Reads the A/B test groups the login sends (a JSON object as text) into test name -> group. */
object AbTestsParser {
    fun parse(abTests: String): Map<String, Any?> {
        val json: JsonObject = appJson.parseToJsonElement(abTests).jsonObject
        return json.mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() }
    }
}
