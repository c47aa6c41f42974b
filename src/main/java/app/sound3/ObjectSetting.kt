package app.sound3

/** A setting of the settings screen whose value is a choice among several, named by its key. */
data class ObjectSetting(
    val key: FeatureKey,
    val default: Any,
)
