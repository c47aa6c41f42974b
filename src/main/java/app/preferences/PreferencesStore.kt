/*
 * Reads, writes and observes typed preferences in one private SharedPreferences file. A write
 * saves the value, then announces the key name on a shared flow. Observers re-read only when their
 * key is announced. All disk access is moved to Dispatchers.IO.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** Typed values kept across restarts, in the app's own SharedPreferences file. */
class PreferencesStore(context: Context) {
    /**
     * The application context is used, so the store does not keep an Activity alive.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * The buffer lets a write's emit return without waiting while fewer than 64 names are pending.
     * With no collectors, the name is dropped.
     */
    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 64)

    /** The stored value, or the default when the key was never written. */
    suspend fun <T> read(key: PreferenceKey<T>, default: T): T = withContext(Dispatchers.IO) {
        readNow(key, default)
    }

    /**
     * The value's runtime type must match the key's kind, for example a Boolean for a BooleanKey,
     * or the cast throws.
     */
    suspend fun <T> write(key: PreferenceKey<T>, value: T) {
        withContext(Dispatchers.IO) {
            val editor = preferences.edit()
            when (key) {
                is PreferenceKey.StringKey -> editor.putString(key.name, value as String)
                is PreferenceKey.IntKey -> editor.putInt(key.name, value as Int)
                is PreferenceKey.LongKey -> editor.putLong(key.name, value as Long)
                is PreferenceKey.FloatKey -> editor.putFloat(key.name, value as Float)
                is PreferenceKey.BooleanKey -> editor.putBoolean(key.name, value as Boolean)
            }
            // `commit` writes synchronously, so the value is saved before observers are told to
            // re-read it.
            editor.commit()
        }
        // Emitting after `withContext` returns runs in the caller's context, once the write is
        // done.
        changes.emit(key.name)
    }

    /** The current value, then the value again after each write of this key. */
    fun <T> observe(key: PreferenceKey<T>, default: T): Flow<T> = flow {
        emit(readNow(key, default))
        // Observers re-read from disk instead of taking the written value, so each emission
        // matches the stored state.
        changes.filter { it == key.name }.collect { emit(readNow(key, default)) }
    }.flowOn(Dispatchers.IO)

    @Suppress("UNCHECKED_CAST")
    private fun <T> readNow(key: PreferenceKey<T>, default: T): T {
        // An absent key returns the default without touching the typed getters.
        if (!preferences.contains(key.name)) return default
        return when (key) {
            is PreferenceKey.StringKey -> preferences.getString(key.name, default as String)
            is PreferenceKey.IntKey -> preferences.getInt(key.name, default as Int)
            is PreferenceKey.LongKey -> preferences.getLong(key.name, default as Long)
            is PreferenceKey.FloatKey -> preferences.getFloat(key.name, default as Float)
            is PreferenceKey.BooleanKey -> preferences.getBoolean(key.name, default as Boolean)
        } as T
    }

    private companion object {
        const val FILE_NAME = "app_preferences"
    }
}
