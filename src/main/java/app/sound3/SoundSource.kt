package app.sound3

/** An on/off setting of the settings screen, named by its key. */
data class SoundSource(
    val key: FeatureKey,
    val value: Boolean,
)
