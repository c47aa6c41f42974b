package notices

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import driver.R

/**
 * Tells the driver over [root] when he has unread notices, with an action that calls [onOpen]; told again only
 * when the count grows.
 */
fun setupNotices(
    fragment: Fragment,
    root: View,
    owner: LifecycleOwner,
    viewModel: NoticeViewModel,
    onOpen: () -> Unit
) {
    var lastShown = 0
    viewModel.unreadCount.observe(owner) { count ->
        if (count > lastShown && fragment.view != null) {
            Snackbar.make(root, fragment.resources.getQuantityString(R.plurals.navigator_unread_notices, count, count), Snackbar.LENGTH_LONG)
                .setAction(R.string.navigator_open_notices) { onOpen() }
                .show()
        }
        lastShown = count
    }
}
