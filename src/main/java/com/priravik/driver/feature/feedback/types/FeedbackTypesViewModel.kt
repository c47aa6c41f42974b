package com.priravik.driver.feature.feedback.types

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor
import com.priravik.driver.domain.model.feedback.FeedbackType
import com.priravik.driver.feature.feedback.FeedbackEvent
import kotlinx.coroutines.launch

/**
 * The request types of one organization. Picking one writes the request (openCreate: organization
 * id, type id); skipping writes it to the organization with no type (-1), as the organizations'
 * skip does with neither.
 */
class FeedbackTypesViewModel(
    private val organizationId: Long,
    private val feedbackTypesInteractor: FeedbackTypesInteractor
) : ViewModel() {

    private val _types = MutableLiveData<List<FeedbackType>>()
    val types: LiveData<List<FeedbackType>> = _types

    private val _openCreate = FeedbackEvent<Pair<Long, Long>>()
    val openCreate: LiveData<Pair<Long, Long>> = _openCreate

    init {
        viewModelScope.launch {
            _types.value = try {
                feedbackTypesInteractor.getTypes(organizationId)
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun onTypeClick(type: FeedbackType) {
        _openCreate.setValue(organizationId to type.id)
    }

    fun onCloseClick() {
        _openCreate.setValue(organizationId to -1L)
    }
}
