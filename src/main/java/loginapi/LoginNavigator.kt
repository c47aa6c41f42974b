package loginapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.priravik.driver.ui.activities.MainActivity

/** Where the sign-in screens hand over once the driver is signed in. */
class LoginNavigator {

    /** The permissions wizard is not part of the app yet: the driver goes on to the main screen. */
    fun openPermissions(context: Context, launchIntent: Intent?) {
        context.startActivity(MainActivity.createIntent(context, launchIntent))
    }

    fun openSystemProblems(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, SYSTEM_PROBLEMS))
    }

    private companion object {
        const val SYSTEM_PROBLEMS = "com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity"
    }
}
