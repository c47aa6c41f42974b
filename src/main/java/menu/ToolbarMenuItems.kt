package menu

import android.view.MenuItem
import androidx.fragment.app.Fragment

/** A toolbar's shared menu item, which each screen's menu may or may not have. */
object ToolbarMenuItems {

    /** The item shows only where the screen's menu has it and the screen is shown. */
    @JvmStatic
    fun attach(fragment: Fragment, item: MenuItem?) {
        item?.isVisible = fragment.isAdded
    }
}
