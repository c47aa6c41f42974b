package loginapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.priravik.driver.ui.activities.MainActivity
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity

/** Where the sign-in screens hand over once the driver is signed in. */
class LoginNavigator {

    /** The permissions wizard is not part of the app yet: the driver goes on to the main screen. */
    fun openPermissions(context: Context, launchIntent: Intent?) {
        context.startActivity(MainActivity.createIntent(context, launchIntent))
    }

    /** The system problems flow, without a back arrow, as the permissions navigator opens it after sign-in. */
    fun openSystemProblems(activity: Activity) {
        SystemProblemsFlowActivity.Companion.`start$default`(SystemProblemsFlowActivity.Companion(), activity, false, false, null, false, 24, null)
    }
}
