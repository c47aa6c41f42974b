package com.priravik.driver.data.repository.feedback

import android.content.Context
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.feedback.Feedback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The driver's support requests: writing one (CreateFeedback) and one request with its messages (GetFeedback). */
class FeedbackRepository(private val context: Context) {

    /** The new request's id; an organization or type of -1 leaves it to the server. */
    suspend fun createFeedback(organizationId: Long, typeId: Long, appVersion: String, device: String): Long =
        context.request("CreateFeedback", mapOf(
            "OrganizationID" to organizationId.toString(),
            "TypeID" to typeId.toString(),
            "AppVersion" to appVersion,
            "Device" to device
        )) { result: Long? -> result ?: throw Exception() }

    suspend fun getFeedback(feedbackId: Long): Feedback =
        context.request("GetFeedback", mapOf("ID" to feedbackId.toString())) { result: Feedback? -> result ?: throw Exception() }
}

/** One request by method name as a suspending call: its result, or the server's message as the exception. */
internal suspend inline fun <reified T, R> Context.request(method: String, params: Map<String, String>, crossinline read: (T?) -> R): R =
    suspendCancellableCoroutine { cont ->
        object : ApiRequest<T>(method) {
            override fun getParams(): MutableMap<String, String> = params.toMutableMap()

            override fun getResultType(): java.lang.reflect.Type = T::class.java

            override fun onResult(result: T?, args: CheckArgs) {
                if (!cont.isActive) return
                if (args.success) {
                    try {
                        cont.resume(read(result))
                    } catch (e: Exception) {
                        cont.resumeWithException(e)
                    }
                } else {
                    cont.resumeWithException(Exception(args.message))
                }
            }
        }.execute(this)
    }
