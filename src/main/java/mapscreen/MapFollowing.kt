package mapscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the map's camera follows the driver's position: on until the driver (or the screen for him) moves the
 * camera elsewhere. One per activity, so every map of its screens agrees.
 */
class MapFollowing : ViewModel() {
    private val _followEnabled = MutableStateFlow(true)
    val followEnabled: StateFlow<Boolean> = _followEnabled

    fun setFollowEnabled(enabled: Boolean) {
        _followEnabled.value = enabled
    }

    companion object {
        fun of(fragment: Fragment): MapFollowing =
            ViewModelProvider(fragment.requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(MapFollowing::class.java)
    }
}
