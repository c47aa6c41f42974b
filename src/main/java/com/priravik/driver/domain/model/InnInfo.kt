/*
 * Turns a generic list item into an INN entry, decoding the item's properties payload with Gson
 * into typed flags and texts that the getters below expose.
 */
package com.priravik.driver.domain.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class InnInfo(
    val title: String? = "",
    val status: String? = "",
    val number: String = "",
    val limit: Int = 12,
    val properties: InnNumberProperties? = null
) {
    companion object {
        const val NO_LIMIT = -1

        fun createFrom(item: SimpleListItem): InnInfo {
            // Any Gson failure is caught and yields null, so malformed properties leave the entry
            // without flags instead of throwing.
            val parsedProperties = item.properties?.let { json ->
                runCatching {
                    Gson().fromJson<InnNumberProperties>(
                        json, object : TypeToken<InnNumberProperties>() {}.type
                    )
                }.getOrNull()
            }
            // Limit is not passed and keeps its default of 12; a null item value becomes an empty
            // number.
            return InnInfo(
                title = item.title,
                status = item.subTitle,
                number = item.value ?: "",
                properties = parsedProperties
            )
        }
    }

    val changeAllowed: Boolean
        get() = properties?.changeAllowed == true
    val description: String?
        get() = properties?.description
    val info: String?
        get() = properties?.info

    data class InnNumberProperties(
        @SerializedName("ChangeAllowed")
        val changeAllowed: Boolean,
        @SerializedName("Info")
        val info: String? = null,
        @SerializedName("Description")
        val description: String? = null
    )
}
