package app.sound3

/** Switch the setting [feature] away from its current state; [enabled] is the state before the change. */
data class OfflineState(val feature: FeatureKey, val enabled: Boolean) : MainCommand()
