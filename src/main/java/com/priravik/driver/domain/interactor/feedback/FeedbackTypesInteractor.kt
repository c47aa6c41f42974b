/*
 * Fetches the request types of one organization as a suspending call, turning the request's
 * callback into a list or an exception.
 */
package com.priravik.driver.domain.interactor.feedback

import android.content.Context
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.feedback.FeedbackType
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The kinds of request one organization takes (GetFeedbackTypes, OrganizationID). */
class FeedbackTypesInteractor(private val context: Context) {

    suspend fun getTypes(organizationId: Long): List<FeedbackType> = suspendCancellableCoroutine { cont ->
        object : ApiRequest<Array<FeedbackType>>("GetFeedbackTypes") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("OrganizationID" to organizationId.toString())

            override fun onResult(result: Array<FeedbackType>?, args: CheckArgs) {
                if (!cont.isActive) return
                // A success with no result gives an empty list. A failure throws with the server's
                // message, and an answer that arrives after cancellation is ignored.
                if (args.success) cont.resume(result?.toList().orEmpty())
                else cont.resumeWithException(Exception(args.message))
            }
        }.execute(context)
    }
}
