/*
 * Answers the app's Router and OrderListComponent calls by starting activities; componentProviders
 * gives the application a new AppRouter for both interfaces and a PickAddressIntentFactory for
 * WaypointIntentFactory.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.navigation2.PickAddressIntentFactory
import app.ui.resources.WaypointIntentFactory
import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity
import components.Component
import orderlist.OrderListComponent
import contextext.openUrl as openUrlInApp

/** The app's [Router]: web pages open in the app, the system problems flow with a back arrow, the filters list. */
class AppRouter : Router, OrderListComponent {

    override fun openUrl(context: Context, url: String, title: String) {
        openUrlInApp(context, url)
    }

    override fun openSystemProblems(context: Context) {
        SystemProblemsFlowActivity.Companion.`start$default`(
            SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null
        )
    }

    override fun openFilters(context: Context) {
        val intent = Intent(context, FiltersListActivity::class.java)
        // An activity starts the filters list for a result under REQUEST_FILTERS; any other
        // context has no task of its own, so the intent needs FLAG_ACTIVITY_NEW_TASK to start.
        if (context is Activity) {
            context.startActivityForResult(intent, REQUEST_FILTERS)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * The cast picks the Context overload, so an activity also gets the for-result start.
     */
    override fun openFilters(activity: Activity) = openFilters(activity as Context)

    override fun openOrders(activity: Activity) {
        val intent = Intent(activity, com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity::class.java)
        activity.startActivityForResult(intent, REQUEST_FILTERS)
    }

    /**
     * Each onStart of the activity opens the system problems flow.
     */
    override fun onStart(activity: Activity) = openSystemProblems(activity)

    /**
     * Each onStop starts the filter activity.
     */
    override fun onStop(activity: Activity) =
        activity.startActivity(Intent(activity, com.priravik.driver.ui.activities.FilterActivity::class.java))

    companion object {
        // The filters list and the auto-assign flow share this request code, so their results
        // arrive under the same number.
        private const val REQUEST_FILTERS = 224

        /** The components the application hands out by type (components.ComponentHolder). */
        @JvmStatic
        fun componentProviders(): Map<Class<*>, () -> Component?> = mapOf(Router::class.java to { AppRouter() }, OrderListComponent::class.java to { AppRouter() },
            WaypointIntentFactory::class.java to { PickAddressIntentFactory() })
    }
}
