package com.priravik.driver.feature.pushmessages.dialogs

import com.priravik.remote.dto.push.PushMessage

/** Shows one push message as a dialog and returns once the driver has answered or closed it. */
interface DialogHandler {
    suspend fun handle(message: PushMessage)
}
