package helpers

import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Sets up a screen's toolbar: its title, an up button that runs the screen's back action, and its menu.
 */
object ToolbarHelper {

    @JvmStatic
    fun setUp(toolbar: Toolbar, @StringRes title: Int, onBack: (() -> Unit)?, @MenuRes menu: Int?) {
        setUp(toolbar, toolbar.context.getString(title), onBack, menu)
    }

    /** A null [onBack] leaves the toolbar without an up button; a null [menu] without a menu. */
    @JvmStatic
    fun setUp(toolbar: Toolbar, title: CharSequence, onBack: (() -> Unit)?, @MenuRes menu: Int?) {
        toolbar.title = title
        if (onBack != null) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { onBack() }
        }
        if (menu != null) {
            toolbar.menu.clear()
            toolbar.inflateMenu(menu)
        }
    }

    @JvmStatic
    fun setTitle(toolbar: Toolbar, title: CharSequence?) {
        toolbar.title = title
    }

    /** The up button runs [onNavigation]. */
    @JvmStatic
    fun setup(fragment: Fragment, toolbar: Toolbar, onNavigation: () -> Unit) {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { onNavigation() }
    }

    /** Keeps the toolbar clear of the status bar: its top padding grows by the bar's height. */
    @JvmStatic
    fun setupInsets(fragment: Fragment, toolbar: Toolbar) {
        val top = toolbar.paddingTop
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, top + bars.top, view.paddingRight, view.paddingBottom)
            insets
        }
    }

    /** The up button goes up in the fragment's navigation graph. */
    @JvmStatic
    fun setupNavigation(fragment: Fragment, toolbar: Toolbar) {
        setup(fragment, toolbar) { NavHostFragment.findNavController(fragment).navigateUp() }
    }
}
