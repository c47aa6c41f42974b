package connectivity

import android.view.View
import androidx.fragment.app.Fragment
import com.priravik.driver.app.LocationUtils
import coreui.launchOnStarted
import databinding.LayoutNavigatorConnectivityConditionsBinding
import driver.R
import kotlinx.coroutines.delay

/**
 * While the fragment's view is started, shows what keeps the driver from getting orders: no network first, else
 * the GPS switched off; hidden when both are there. Looked at again every [CHECK_INTERVAL_MS].
 */
object ConnectivityConditionsBinder {
    private const val CHECK_INTERVAL_MS = 2_000L

    fun bind(fragment: Fragment, binding: LayoutNavigatorConnectivityConditionsBinding) {
        val context = fragment.requireContext()
        val networkState = context.connectivityComponent().networkState()
        launchOnStarted(fragment.viewLifecycleOwner) {
            while (true) {
                val message = when {
                    !networkState.isConnected() -> R.string.navigator_no_network
                    !LocationUtils.isGpsAvailable(context) -> R.string.navigator_no_gps
                    else -> null
                }
                if (message != null) binding.tvConnectivityConditions.setText(message)
                binding.root.visibility = if (message != null) View.VISIBLE else View.GONE
                delay(CHECK_INTERVAL_MS)
            }
        }
    }
}
