package com.priravik.driver.feature.uri

import android.content.Context
import com.priravik.driver.app.AppPreferences

/** Hosts handed to the app from outside (a push of type ADD_HOST) join the host list the app keeps. */
object HostHandler {

    @JvmStatic
    fun handleHosts(context: Context, hosts: List<String>) {
        val prefs = AppPreferences.get(context)
        val known = prefs.getString("hosts", null).orEmpty().split(',').filter { it.isNotBlank() }
        val all = (known + hosts.map { it.trim() }.filter { it.isNotEmpty() }).distinct()
        prefs.edit().putString("hosts", all.joinToString(",")).apply()
    }
}
