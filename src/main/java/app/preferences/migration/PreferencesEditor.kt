/*
 * Wraps a SharedPreferences editor so migrations can write string and int values with index
 * syntax.
 */
package app.preferences.migration

import android.content.SharedPreferences

/** Writes migrated values into the preferences store. */
class PreferencesEditor(private val editor: SharedPreferences.Editor) {

    /**
     * The value is only staged on the editor; it is saved when the editor is applied or committed.
     */
    operator fun set(key: String, value: String) {
        editor.putString(key, value)
    }

    operator fun set(key: String, value: Int) {
        editor.putInt(key, value)
    }
}
