package handlers

import com.priravik.driver.ui.activities.BaseActivity

/** One action run on the activity shown (a menu or screen action that needs the activity). */
interface ActivityHandler {
    fun handle(activity: BaseActivity)
}
