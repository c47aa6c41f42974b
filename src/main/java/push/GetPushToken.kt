package push

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

/** The device's push (FCM) token, null when Firebase gives none. Blocks: call it off the main thread. */
class GetPushToken {
    operator fun invoke(): String? = try {
        Tasks.await(FirebaseMessaging.getInstance().token)
    } catch (e: Exception) {
        null
    }
}
