package com.priravik.driver.feature.photoreview

import com.priravik.driver.responses.PhotoResponse

/** The photos of a photo review as their presenter drives the list. */
interface PhotoReviewView {
    fun showLoading()

    fun hideLoading()

    fun showReviews(reviewList: List<@JvmWildcard PhotoResponse>)

    fun onLoadError(e: Exception)
}
