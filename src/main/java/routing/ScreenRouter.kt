package routing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.priravik.driver.feature.announcements.AnnouncementsFlowActivity
import com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity

/**
 * Opens the screens a tab leads to: the driver's status (the system problems that keep him from work), the line
 * (the auto-assignment filter he goes in line with) and the notices. Nothing opens once [fragment] has left its
 * activity.
 */
class ScreenRouter(private val fragment: Fragment) {

    fun openStatusScreen(activity: Activity) {
        if (!fragment.isAdded) return
        SystemProblemsFlowActivity.Companion().start(activity, true, false, null, false)
    }

    fun openLineScreen(activity: Activity) {
        if (!fragment.isAdded) return
        activity.startActivity(
            Intent(activity, SelectAutoAssignFiltersFlowActivity::class.java)
                .putExtra(EXTRA_SELECT_ACTIVE_FILTER, true)
        )
    }

    fun openNoticesScreen(activity: Activity) {
        if (!fragment.isAdded) return
        AnnouncementsFlowActivity.start(activity)
    }

    private companion object {
        /** SelectAutoAssignFiltersFlowActivity's extra: start at picking the active filter. */
        const val EXTRA_SELECT_ACTIVE_FILTER = "extra_select_active_filter"
    }
}
