package app.sound3

/** A whole-number setting of the settings screen (a percentage for the volume), named by its key. */
data class IntSetting(
    val key: FeatureKey,
    val default: Int,
)
