package enableinline

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import coreui.launchOnStarted
import databinding.LayoutNavigatorEnableInLineBinding
import driver.R
import kotlinx.coroutines.flow.Flow

/**
 * The "go in line" panel, shown while the state says so. Its button opens the line screen ([onOpenLine]) once the
 * app may know the driver's location, and asks for that permission ([onRequestPermission]) before; a long press
 * tells what being in line means ([onShowInfo]). The state's error and message go to [onError] and [onMessage].
 */
object EnableInLineBinder {

    data class State(
        val isVisible: Boolean,
        val isLoading: Boolean,
        val error: Throwable? = null,
        val message: String? = null
    )

    fun bind(
        fragment: Fragment,
        binding: LayoutNavigatorEnableInLineBinding,
        progress: LinearProgressIndicator,
        state: Flow<State>,
        onOpenLine: () -> Unit,
        onError: (Throwable) -> Unit,
        onMessage: (String) -> Unit,
        onRequestPermission: () -> Unit,
        onShowInfo: () -> Unit
    ) {
        binding.bEnableInLine.setText(R.string.navigator_enable_in_line)
        binding.bEnableInLine.setOnClickListener {
            val granted = ContextCompat.checkSelfPermission(
                fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            if (granted) onOpenLine() else onRequestPermission()
        }
        binding.bEnableInLine.setOnLongClickListener {
            onShowInfo()
            true
        }
        launchOnStarted(fragment.viewLifecycleOwner) {
            state.collect { current ->
                binding.root.visibility = if (current.isVisible) View.VISIBLE else View.GONE
                binding.bEnableInLine.isEnabled = !current.isLoading
                if (current.isLoading) progress.show() else progress.hide()
                current.error?.let(onError)
                current.message?.let(onMessage)
            }
        }
    }
}
