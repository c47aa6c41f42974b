package app.userinfo

import app.analytics.AnalyticsTracker
import app.analytics.track
import app.sound2.VolumeProvider

/**
 * The driver's properties that the analytics keep about the user; [refresh] sends them again after
 * one of them changed. Of the sound settings they keep the sounds' volume, and whether the sounds
 * are off (volume 0). The event name "userInfo" is invented: the first commit names none.
 */
class UserInfoAnalytics(
    private val analyticsTracker: AnalyticsTracker,
    private val volumeProvider: VolumeProvider,
) {
    suspend fun refresh() {
        // The volume is kept as a fraction (0 to 1); the analytics get it in percent, as the volume events do.
        val volume = volumeProvider.getVolume()
        analyticsTracker.track("userInfo") {
            put("vol", (volume * 100).toInt())
            put("soundOff", volume == 0f)
        }
    }
}
