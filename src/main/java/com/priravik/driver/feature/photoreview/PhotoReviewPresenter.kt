/*
 * loadReviews shows loading, sends the review code, and on success hides loading and passes the
 * photos to the view as a list.
 */
package com.priravik.driver.feature.photoreview

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.responses.PhotoResponse

/** The photos the server asks for in a photo review (GetPhotoReviewFiles, Code). */
class PhotoReviewPresenter(private val view: PhotoReviewView, private val context: Context) {

    fun loadReviews(code: String) {
        view.showLoading()
        object : ApiRequest<Array<PhotoResponse>>("GetPhotoReviewFiles") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("Code" to code)

            override fun onResult(result: Array<PhotoResponse>?, args: CheckArgs) {
                // Only the success branch calls hideLoading. A failure, including a success with
                // no array, is reported through onLoadError alone, using ErrorExcl when the server
                // gives no message.
                if (args.success && result != null) {
                    view.hideLoading()
                    view.showReviews(result.toList())
                } else {
                    view.onLoadError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }
}
