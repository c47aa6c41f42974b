package mapping

import app.api.PushPayload
import com.priravik.remote.dto.push.PushMessage
import com.priravik.remote.dto.push.PushMessageParams

/** A push attached to an api answer, read as the FCM data push it is shaped like. */
object PushMessageMapper {
    fun toPushMessage(push: PushPayload): PushMessage = PushMessage(
        push.messageId,
        push.message,
        push.orderId,
        push.messageType,
        PushMessageParams.parse(push.params)
    )
}
