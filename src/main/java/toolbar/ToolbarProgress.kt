package toolbar

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.priravik.driver.widget.PriravikProgressBar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's own work that a screen's toolbar shows (the app's background requests): while [working], a bound screen
 * shows its toolbar's progress line and its full-screen progress.
 */
class ToolbarProgressFeature private constructor() {
    private val working = MutableStateFlow(false)

    val progressBinder = ToolbarProgressBinder(working)

    companion object {
        @Volatile
        private var instance: ToolbarProgressFeature? = null

        /** One feature for the app. */
        @JvmStatic
        fun get(context: Context): ToolbarProgressFeature =
            instance ?: synchronized(this) { instance ?: ToolbarProgressFeature().also { instance = it } }
    }
}

class ToolbarProgressBinder internal constructor(private val working: StateFlow<Boolean>) {

    /**
     * While [owner] is started, shows the toolbar's progress line (a [BaseProgressIndicator] next to the toolbar) and
     * [progressBar] as the app's work runs, and hides them when it stops.
     */
    fun bindProgress(owner: LifecycleOwner, toolbar: Toolbar, progressBar: PriravikProgressBar?) {
        val lifecycleOwner = (owner as? androidx.fragment.app.Fragment)?.viewLifecycleOwner ?: owner
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            var shown = false
            working.collect { busy ->
                if (busy == shown) return@collect
                shown = busy
                val indicator = (toolbar.parent as? View)
                    ?.findViewById<View>(common.ToolbarViewIds.progressIndicator) as? BaseProgressIndicator<*>
                if (busy) indicator?.show() else indicator?.hide()
                progressBar?.visibility = if (busy) View.VISIBLE else View.GONE
            }
        }
    }
}
