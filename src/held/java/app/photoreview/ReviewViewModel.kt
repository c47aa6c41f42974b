/*
 * Fetches reviews for a code from a ReviewRepository built on the given HttpClient. It exposes a
 * loading flag, the result list and an empty signal as LiveData. BaseModule members come by
 * delegation to legacyBaseModule.
 */
package app.photoreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import base.BaseViewModel
import app.lifecycle.SingleEventLiveData
import app.module.BaseModule
import app.network.HttpClient
import reviews.ReviewRepository
import reviews.ReviewService

internal class ReviewViewModel(
    legacyBaseModule: BaseModule,
    httpClient: HttpClient,
) : BaseViewModel(), BaseModule by legacyBaseModule {

    private val loadingEvent = MutableLiveData(false)
    val loadingResult: LiveData<Boolean> = loadingEvent

    private val resultEvent = MutableLiveData<List<ReviewResult>>(emptyList())
    val reviewsResult: LiveData<List<ReviewResult>> = resultEvent

    private val emptyEvent = SingleEventLiveData<Unit>()
    val emptyResult: LiveData<Unit> = emptyEvent

    val stateFlow = stateSource().observeState().asLiveData()

    private val repo: ReviewRepository = ReviewRepository(client = httpClient)

    init {
        // Creates the review service eagerly.
        repo.reviewService()
    }


    fun loadReview(reviewCode: String) {
        launch {
            loadingEvent.value = true
            // reviewData calls repo.reviewService() on every access, so each load uses whatever
            // service the repository returns at that moment.
            val reviews: List<ReviewResult> = reviewData.getReviews(code = reviewCode)
            // An empty list fires emptyResult and leaves reviewsResult holding its previous list.
            // In both cases loadingResult then goes back to false.
            if (reviews.isEmpty()) {
                emptyEvent.value = Unit
            } else {
                resultEvent.value = reviews
            }
            loadingEvent.value = false
        }
    }

    private val reviewData: ReviewService
        get() = repo.reviewService().value

}
