package com.priravik.driver.app

import android.content.Context
import app.connection.NativeConnectionHolder
import app.hosts.HostsModules
import app.network.HostApiClient
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import logging.RequestLogger

/**
 * The host detection's own client, built by DriverApplication: it asks the host the host list has
 * selected (app.hosts.HostsComponent), with the same device and session values as every request.
 */
internal fun newConnectionHolder(context: Context): NativeConnectionHolder {
    val requestArguments = networkArguments(context)
    val arguments = object : NetworkArgumentsProvider {
        override suspend fun arguments(path: String): ApiRequest {
            val request = requestArguments.arguments(path)
            val url = HostsModules.getComponentFromContext(context).requestPathResolver.resolvePath(path)
            return ApiRequest(
                url, request.udid, request.session, request.isWebSocket, request.theme, request.userPid,
                request.traceparent, request.phone, request.callsign,
            )
        }
    }
    // No request log is kept by this build.
    return NativeConnectionHolder(HostApiClient(context, arguments, lazy { RequestHelper() }, RequestLogger(null)))
}
