package loginapi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.priravik.driver.feature.permission.PermissionActivity
import com.priravik.driver.ui.activities.MainActivity
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity
import ru.priravik.tools.permissions.PermissionHelper

/** Where the sign-in screens hand over once the driver is signed in. */
class LoginNavigator {

    /**
     * The driver goes on to the main screen; while the app may not read the location and the
     * permission screen (PermissionActivity) was never shown, that screen opens over it.
     */
    fun openPermissions(context: Context, launchIntent: Intent?) {
        val main = MainActivity.createIntent(context, launchIntent)
        if (PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionActivity.isPermissionShown(context)
        ) {
            context.startActivity(main)
            return
        }
        context.startActivities(arrayOf(main, Intent(context, PermissionActivity::class.java)))
    }

    /** The system problems flow, without a back arrow, as the permissions navigator opens it after sign-in. */
    fun openSystemProblems(activity: Activity) {
        SystemProblemsFlowActivity.Companion.`start$default`(SystemProblemsFlowActivity.Companion(), activity, false, false, null, false, 24, null)
    }
}
