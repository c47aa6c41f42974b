/*
 * Turns the organization-name display on or off. Each action sets the in-memory flag first, then
 * saves the same value.
 */
package app.organization

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings

/** Shows the driver's organization name: the setting "display_organization_name". */
class ShowOrganizationNameAction(private val context: Context) {
    fun execute() {
        // The in-memory flag takes effect at once, while `apply()` writes to disk in the
        // background after `execute` returns.
        AppSoundSettings.displayOrganizationName = true
        AppPreferences.get(context).edit().putBoolean("display_organization_name", true).apply()
    }
}

/** Hides the driver's organization name. */
class HideOrganizationNameAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.displayOrganizationName = false
        AppPreferences.get(context).edit().putBoolean("display_organization_name", false).apply()
    }
}
