package com.priravik.driver.feature.uri

import android.content.Context
import app.hosts.HostsModules
import kotlinx.coroutines.runBlocking

/** Hosts handed to the app from outside (a push of type ADD_HOST) join the host list the app keeps (app.hosts.HostListUpdater). */
object HostHandler {

    @JvmStatic
    fun handleHosts(context: Context, hosts: List<String>) {
        val added = hosts.map { it.trim() }.filter { it.isNotEmpty() }
        runBlocking { HostsModules.getComponentFromContext(context).hostListUpdater.saveHosts(added) }
    }
}
