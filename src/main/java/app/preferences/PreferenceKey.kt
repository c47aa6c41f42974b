/*
 * Typed preference keys; each subclass fixes T, so a read or write through it carries the stored
 * value's type.
 */
package app.preferences

/** A typed key of the PreferencesStore. */
sealed class PreferenceKey<T>(val name: String) {
    /**
     * The sealed set of five value types is what PreferencesStore's `when` branches must match.
     */
    class StringKey(name: String) : PreferenceKey<String>(name)
    class IntKey(name: String) : PreferenceKey<Int>(name)
    class LongKey(name: String) : PreferenceKey<Long>(name)
    class FloatKey(name: String) : PreferenceKey<Float>(name)
    class BooleanKey(name: String) : PreferenceKey<Boolean>(name)
}
