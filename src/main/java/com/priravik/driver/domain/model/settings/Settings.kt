/*
 * Server settings holding a registration link, a default language that falls back to ENGLISH, and
 * the available languages.
 */
package com.priravik.driver.domain.model.settings

import com.google.gson.annotations.SerializedName

data class Settings(

    @SerializedName("RegistrationUrl")
    private val _registrationUrl: String? = null,

    @SerializedName("DefaultLocale")
    val defaultLanguage: Language = Language.ENGLISH,

    @SerializedName("Locales")
    val languages: List<Language> = emptyList()
) {

    /**
     * Never null: a missing link reads as an empty string.
     */
    val registrationUrl: String
        get() = _registrationUrl.orEmpty()
}
