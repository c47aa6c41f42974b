/*
 * Replaces the panel's content with one padded TextView and polls AppState every second from a
 * loop tied to the fragment's view lifecycle, showing the order's status text and hiding the panel
 * when that text is null or blank.
 */
package statuspanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.priravik.driver.common.AppState
import coreui.launchOnStarted
import databinding.LayoutNavigatorStatusPanelBinding
import kotlinx.coroutines.delay

/** The panel at the bottom of the map that tells the current order's status line; hidden with no current order. */
class StatusPanelController internal constructor(private val context: Context) {

    fun bind(fragment: Fragment, binding: LayoutNavigatorStatusPanelBinding) {
        val text = TextView(context)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        // Clears the root first, so binding again leaves a single text view.
        binding.root.removeAllViews()
        binding.root.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        launchOnStarted(fragment.viewLifecycleOwner) {
            while (true) {
                // The order's own status wins and the separate orderStatus is the fallback; both
                // count only while hasCurrentOrder is true.
                val status = AppState.currentOrder?.takeIf { AppState.hasCurrentOrder }?.status?.text
                    ?: AppState.orderStatus?.takeIf { AppState.hasCurrentOrder }?.text
                // Writes only on change, so an unchanged status doesn't reset the view every
                // second.
                if (text.text?.toString() != status.orEmpty()) text.text = status.orEmpty()
                val visibility = if (status.isNullOrBlank()) View.GONE else View.VISIBLE
                if (binding.root.visibility != visibility) binding.root.visibility = visibility
                delay(1_000L)
            }
        }
    }
}

fun createStatusPanelController(context: Context): StatusPanelController = StatusPanelController(context)
