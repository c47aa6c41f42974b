package com.priravik.driver.ui.pushmessages

import android.app.Activity
import app.sound2.NotificationType
import app.user.UserComponents
import com.priravik.driver.util.ActivityUtils
import com.priravik.remote.dto.push.PushMessage
import headsup.PushSoundController
import kotlinx.coroutines.CoroutineScope

/**
 * What goes with a push shown as a dialog: the screen shows over the lock screen, the message sound plays for a
 * message not seen yet, and the voice prompt it carries. destroy stops the sound.
 */
class PushMessageDecorator(private val activity: Activity, @Suppress("unused") private val scope: CoroutineScope) {

    private val voice = PushSoundController()

    private val sounds by lazy { UserComponents.get(activity).notificationController() }

    fun decorate(message: PushMessage) {
        ActivityUtils.prepareWindow(activity)
        if (!message.isSeen) {
            sounds.showNotification(NotificationType.Message, true)
        }
        voice.play(message)
    }

    fun destroy() {
        sounds.stopPlayback()
    }
}
