package inlineindicator

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import coreui.launchOnStarted
import databinding.LayoutNavigatorInLineIndicatorBinding
import driver.R
import kotlinx.coroutines.delay
import session.DriverSession

/**
 * While the fragment's view is started, shows that the driver is in line (or paused in it), hidden while he is
 * not; [onVisibilityChanged] hears each change of its visibility. Looked at again every [CHECK_INTERVAL_MS].
 */
object InLineIndicatorBinder {
    private const val CHECK_INTERVAL_MS = 1_000L

    fun bind(
        fragment: Fragment,
        binding: LayoutNavigatorInLineIndicatorBinding,
        onVisibilityChanged: (visible: Boolean) -> Unit
    ) = bind(fragment.viewLifecycleOwner, binding, onVisibilityChanged)

    /** The same for a screen of its own ([owner], an activity). */
    fun attach(owner: LifecycleOwner, binding: LayoutNavigatorInLineIndicatorBinding) = bind(owner, binding) {}

    private fun bind(
        owner: LifecycleOwner,
        binding: LayoutNavigatorInLineIndicatorBinding,
        onVisibilityChanged: (visible: Boolean) -> Unit
    ) {
        var shown: Boolean? = null
        launchOnStarted(owner) {
            while (true) {
                val visible = DriverSession.isInLine
                if (visible) {
                    binding.tvInLineIndicator.setText(
                        if (DriverSession.isPaused) R.string.navigator_in_line_paused else R.string.navigator_in_line
                    )
                }
                binding.root.visibility = if (visible) View.VISIBLE else View.GONE
                if (shown != visible) {
                    shown = visible
                    onVisibilityChanged(visible)
                }
                delay(CHECK_INTERVAL_MS)
            }
        }
    }
}
