package toolbar

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/** The toolbar's menu actions of the app's screens. */
class ToolbarActionsFeature private constructor() {
    val actionsBinder = ToolbarActionsBinder()

    companion object {
        @Volatile
        private var instance: ToolbarActionsFeature? = null

        @JvmStatic
        fun get(context: Context): ToolbarActionsFeature =
            instance ?: synchronized(this) { instance ?: ToolbarActionsFeature().also { instance = it } }
    }
}

class ToolbarActionsBinder internal constructor() {
    /** Taps on the toolbar's menu items go to the fragment's options handling, as an action bar's would. */
    fun bindActions(fragment: Fragment, toolbar: Toolbar) {
        toolbar.setOnMenuItemClickListener { item -> fragment.onOptionsItemSelected(item) }
    }
}
