package navigation

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.driver.status.DeepLinkRouter
import com.priravik.driver.domain.interactor.PushMessageInteractor
import com.priravik.remote.dto.push.PushMessage
import com.priravik.remote.dto.push.PushMessageButton
import kotlinx.coroutines.launch

/**
 * A button of a stored push was pressed: its id goes back to the server as the message's status (as the
 * notification's buttons do); a link the message carries in its data is opened, in the app when it routes it,
 * else as a web page. True: the press was handled.
 */
fun handlePushButton(
    message: PushMessage,
    activity: Activity,
    button: PushMessageButton,
    deepLinkRouter: DeepLinkRouter?,
    openUrl: (String) -> Unit,
): Boolean {
    val appContext = activity.applicationContext
    val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: return false
    scope.launch { PushMessageInteractor(appContext).deliver(message, status = button.id.toString()) }
    val link = message.params?.data?.takeIf { it.contains("://") } ?: return true
    val uri = Uri.parse(link)
    if (deepLinkRouter != null && deepLinkRouter.canHandleUri(uri)) {
        deepLinkRouter.openUri(activity, uri)
    } else {
        openUrl(link)
    }
    return true
}
