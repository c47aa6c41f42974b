package app.sound3

import app.sound2.SoundType

/** The audio stream in use and the streams the driver can choose from. */
data class SoundTypeChoice(
    val type: SoundType,
    val types: List<SoundType>,
)
