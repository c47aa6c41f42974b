package push

import android.content.Context
import com.priravik.driver.data.cache.OrderOfferCache
import com.priravik.driver.feature.notifications.PushNotificationDisplay
import com.priravik.driver.feature.notifications.offer.OrderOfferNotifications
import com.priravik.driver.feature.pushmessages.MessageIgnoreController
import com.priravik.remote.dto.push.PushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A push that reaches the app while it is on the screen: shown over the screen, unless the screen
 * the driver is on ignores it (MessageIgnoreController); an order offer (type OFFER) as the offer's
 * heads-up notification.
 */
class PushHandler(
    private val display: PushNotificationDisplay,
    private val ignoreController: MessageIgnoreController,
    private val scope: CoroutineScope
) {

    fun handleMessage(context: Context, message: PushMessage) {
        scope.launch {
            val orderId = message.orderId
            if (message.type == "OFFER" && orderId != null) {
                // An order offer is shown as its heads-up notification, answered from there.
                OrderOfferCache.put(orderId, message)
                OrderOfferNotifications.show(context, orderId)
            } else if (!ignoreController.ignoreForShow(message)) {
                display.showPush(message)
            }
        }
    }
}
