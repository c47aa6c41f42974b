package app.sound3

/** Asks the settings store to set the alert sounds' volume to [volume] percent (0..100). */
data class VolumeLevel(val volume: Int) : MainCommand()
