package com.priravik.driver.data.repository.settings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings.Secure
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.settings.ApplicationSettings
import com.priravik.driver.domain.model.settings.Language
import com.priravik.driver.domain.model.settings.Settings
import com.priravik.driver.domain.model.settings.SettingsBody
import java.util.Locale
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app's language: the one the driver chose (kept by name in the app's preferences under
 * "language"), else the device's when the server offers it, else the server's default one.
 * The languages come from the server's settings (Settings: DefaultLocale, Locales), asked for
 * once with the app's language and build (SettingsBody); English until the server named them.
 */
class LanguageRepository(private val context: Context) {

    /** The languages the server offers. */
    var languages: List<Language> = listOf(Language.ENGLISH)

    @Volatile
    private var settings: Settings? = null

    fun getAvailableLanguages(): List<String> {
        loadSettings()
        return languages.map { it.name }
    }

    fun getCurrentLanguage(): Language {
        val name = AppPreferences.get(context).getString("language", null)
        return languages.firstOrNull { it.name == name }
            ?: languages.firstOrNull { it.languageCode == Locale.getDefault().language }
            ?: settings?.defaultLanguage
            ?: Language.ENGLISH
    }

    /** Keeps the language of that name and makes it the process's default locale. */
    fun setLanguage(name: String) {
        val language = languages.firstOrNull { it.name == name } ?: return
        AppPreferences.get(context).edit().putString("language", name).apply()
        Locale.setDefault(language.toLocale())
    }

    /** Asks the server for its settings until it has answered; the request runs off the calling thread. */
    private fun loadSettings() {
        if (settings == null) thread { settings = requestSettings() }.join(SETTINGS_WAIT_MS)
        settings?.languages?.takeIf { it.isNotEmpty() }?.let { languages = it }
    }

    /** POST host + "Settings" with the SettingsBody; the answer is {s, d: Settings}. Null when it fails. */
    @Suppress("DEPRECATION")
    @SuppressLint("HardwareIds")
    private fun requestSettings(): Settings? = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val application = ApplicationSettings(
            udid = Secure.getString(context.contentResolver, Secure.ANDROID_ID).orEmpty(),
            version = packageInfo.versionName.orEmpty(),
            versionCode = packageInfo.versionCode,
            apiLevel = Build.VERSION.SDK_INT,
            packageName = context.packageName,
        )
        val body = SettingsBody(localeServerCode = Locale.getDefault().language, application = application)
        val request = Request.Builder()
            .url(ApiRequest.getHost(context) + "Settings")
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val json = JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
            if (response.isSuccessful && json.get("s")?.asBoolean == true) {
                gson.fromJson(json.get("d"), Settings::class.java)
            } else {
                null
            }
        }
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val SETTINGS_WAIT_MS = 5000L
        val client = OkHttpClient()
        val gson = Gson()
    }
}
