package helpers

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.flow.Flow

/**
 * A toolbar's progress item: the item, the view it is anchored by and the line under the toolbar show while
 * [progress] (a flow of whether the screen loads) says so, followed while the screen's view is started.
 */
object ToolbarMenuBinder {

    @JvmStatic
    fun bindMenuItem(
        fragment: Fragment,
        toolbar: Toolbar,
        item: MenuItem?,
        anchor: View?,
        indicator: LinearProgressIndicator?,
        progress: () -> Any?,
    ) {
        @Suppress("UNCHECKED_CAST")
        val flow = progress() as Flow<Boolean>
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            flow.collect { loading ->
                item?.isVisible = loading
                anchor?.visibility = if (loading) View.VISIBLE else View.GONE
                indicator?.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
    }
}
