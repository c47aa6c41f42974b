package app.preferences

/**
 * A stored preference declared with the name it is saved under and its typed key, and where one is
 * given, the value it has before anything is stored.
 */
open class PreferenceDefault @JvmOverloads constructor(
    val key: String,
    val value: PreferenceKey<*>,
    val default: Any? = null,
)
