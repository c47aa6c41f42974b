package appbar

import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import app.badge.BadgeCountViewModel
import app.badge.FiltersViewModel
import app.badge.SystemProblemsMenu
import com.priravik.driver.widget.PriravikProgressBar
import notifications.R

/**
 * The system problems item of the toolbar, bound to the problems' count (SystemProblemsMenu); a press runs
 * [onOpenSystemProblems]. A toolbar without the item is left as it is.
 */
internal fun bindSystemProblems(
    activity: ComponentActivity,
    viewModel: BadgeCountViewModel,
    toolbar: Toolbar,
    onOpenSystemProblems: () -> Unit,
) {
    SystemProblemsMenu.bindToActivity(activity, viewModel, toolbar, onOpenSystemProblems)
}

/**
 * The filters item of the toolbar (a press runs [onOpenFilters]) and the screen's full-screen progress, hidden
 * until the screen loads something. A toolbar without the item gets only the progress.
 */
fun bindFilters(
    activity: ComponentActivity,
    viewModel: FiltersViewModel,
    toolbar: Toolbar,
    progressBar: PriravikProgressBar,
    onOpenFilters: () -> Unit,
) {
    progressBar.visibility = View.GONE
    val item = toolbar.menu.findItem(R.id.actionFilters) ?: return
    item.setOnMenuItemClickListener {
        onOpenFilters()
        true
    }
}
