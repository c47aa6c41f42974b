package helpers

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.priravik.driver.widget.PriravikProgressBar
import kotlinx.coroutines.flow.Flow

/**
 * A screen's loading progress: the full-screen progress, the line under the toolbar and the toolbar's progress item
 * show while [progress] says the screen loads, followed while the screen's view is started.
 */
object ToolbarProgress {

    @JvmStatic
    fun setup(
        fragment: Fragment,
        toolbar: Toolbar,
        item: MenuItem?,
        progressBar: PriravikProgressBar?,
        indicator: LinearProgressIndicator?,
        progress: () -> Any?,
    ) {
        @Suppress("UNCHECKED_CAST")
        val flow = progress() as Flow<Boolean>
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            flow.collect { loading ->
                progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
                indicator?.visibility = if (loading) View.VISIBLE else View.GONE
                item?.isVisible = loading
            }
        }
    }
}
