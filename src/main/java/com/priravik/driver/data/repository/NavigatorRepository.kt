package com.priravik.driver.data.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.priravik.driver.domain.model.Navigator

/**
 * The navigation apps the driver can hand a route to: those the server's driver state names
 * (DriverState.navigators), each marked installed or not on this device.
 */
class NavigatorRepository(private val context: Context) {

    /** The server's list, as the driver state last gave it. */
    var navigators: List<Navigator> = emptyList()

    /** The navigators with their installed mark refreshed; only the installed ones when onlyInstalled. */
    fun getNavigators(onlyInstalled: Boolean): List<Navigator> {
        navigators.forEach { it.isInstalled = isInstalled(it.packageName) }
        return if (onlyInstalled) navigators.filter { it.isInstalled } else navigators
    }

    fun findByPackageName(packageName: String?): Navigator? {
        if (packageName.isNullOrEmpty()) return null
        return getNavigators(false).firstOrNull { it.packageName == packageName }
    }

    /** Opens the navigator's store page: its market link, else the store's page for its package. */
    fun install(navigator: Navigator) {
        val link = navigator.marketPage?.takeIf { it.isNotEmpty() } ?: "market://details?id=${navigator.packageName}"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun isInstalled(packageName: String): Boolean =
        packageName.isNotEmpty() && context.packageManager.getLaunchIntentForPackage(packageName) != null
}
