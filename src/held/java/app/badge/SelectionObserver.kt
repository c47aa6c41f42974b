/*
 * Waits for the filters sheet's selection once, then removes itself and pushes the resolved
 * activity state.
 */
package app.badge

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class SelectionObserver(
    private val liveData: LiveData<Unit>?,
    private val viewModel: FiltersViewModel,
    private val activity: FragmentActivity?,
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // Detaching first keeps it one-shot, even if the LiveData emits again.
        liveData?.removeObserver(this)
        viewModel.setActivityState(activity?.let { resolveActivityState(it) })
    }
}
