/*
 * A selectable language whose identity is only its language and country codes. It converts to and
 * from java.util.Locale.
 */
package com.priravik.driver.domain.model.settings

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class Language(

    @SerializedName("Name")
    val name: String = "",

    @SerializedName("LanguageCode")
    val languageCode: String = "",

    @SerializedName("CountryCode")
    var countryCode: String = "",

    @SerializedName("ServerCode")
    val serverCode: String = ""
) {

    /**
     * Name and serverCode are ignored, so a Language built by fromLocale equals a server-sent one
     * with the same codes. For example, en/US from a Locale matches ENGLISH.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Language

        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal languages hash alike.
     */
    override fun hashCode(): Int {
        var result = languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    fun toLocale() = Locale(languageCode, countryCode)

    companion object {

        val ENGLISH = Language(
            name = "English",
            languageCode = "en",
            countryCode = "US",
            serverCode = "en"
        )

        fun fromLocale(locale: Locale) = Language(languageCode = locale.language, countryCode = locale.country)
    }
}
