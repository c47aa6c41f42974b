package com.priravik.driver.data.network

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.VmesteLinkResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The older requests by method name that VmesteHandler calls. The code does not name the request
 * of the partner link; it is called GetVmesteLink here (answer: s, m and Uid side by side).
 */
class ApiService(private val context: Context) {

    /** The partner app's link for the signed-in driver; a refused or failed request throws. */
    suspend fun getVmesteLink(): VmesteLinkResponse = suspendCancellableCoroutine { cont ->
        object : ApiRequest<VmesteLinkResponse>("GetVmesteLink") {
            // Uid stands beside s and m
            override fun readData(envelope: JsonObject): JsonElement = envelope

            override fun onResult(result: VmesteLinkResponse?, args: CheckArgs) {
                if (!cont.isActive) return
                if (args.success && result != null) {
                    cont.resume(result)
                } else {
                    cont.resumeWithException(IOException(args.message ?: "GetVmesteLink failed (${args.code})"))
                }
            }
        }.execute(context)
    }
}
