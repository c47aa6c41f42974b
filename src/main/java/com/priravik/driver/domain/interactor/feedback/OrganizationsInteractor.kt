/*
 * Fetches the support organizations as a suspending call, giving the callback's array as a list or
 * throwing on failure.
 */
package com.priravik.driver.domain.interactor.feedback

import android.content.Context
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.feedback.FeedbackOrganization
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The organizations the driver can write to (GetFeedbackOrganizations). */
class OrganizationsInteractor(private val context: Context) {

    suspend fun getOrganizations(): List<FeedbackOrganization> = suspendCancellableCoroutine { cont ->
        object : ApiRequest<Array<FeedbackOrganization>>("GetFeedbackOrganizations") {
            override fun onResult(result: Array<FeedbackOrganization>?, args: CheckArgs) {
                if (!cont.isActive) return
                // A success without a result gives an empty list. A failure throws with the
                // server's message, and a late answer after cancellation is dropped.
                if (args.success) cont.resume(result?.toList().orEmpty())
                else cont.resumeWithException(Exception(args.message))
            }
        }.execute(context)
    }
}
