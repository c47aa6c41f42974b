package app.preferences

import android.content.SharedPreferences

/** The older preferences a [PreferenceSerializer] reads from. */
class Preferences(private val preferences: SharedPreferences) {

    /** An absent value reads as an empty string. */
    fun getString(key: String): String = preferences.getString(key, null).orEmpty()

    /** The names of every value kept. */
    val keys: Set<String> get() = preferences.all.keys

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}

/** The name a key is stored under. */
fun PreferenceKey<*>.toKey(): String = name
