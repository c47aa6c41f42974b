package com.priravik.driver.feature.feedback.organizations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor
import com.priravik.driver.domain.interactor.feedback.OrganizationsInteractor
import com.priravik.driver.domain.model.feedback.FeedbackOrganization
import kotlinx.coroutines.launch

/**
 * The organizations a support request can go to. Picking one loads its request types: with just
 * one type the request is written at once (openCreate: organization id, type id), otherwise the
 * types are offered (openTypes). Skipping writes a request to no organization and of no type (-1).
 */
class FeedbackOrganizationsViewModel(
    private val organizationsInteractor: OrganizationsInteractor,
    private val feedbackTypesInteractor: FeedbackTypesInteractor
) : ViewModel() {

    private val _organizations = MutableLiveData<List<FeedbackOrganization>>()
    val organizations: LiveData<List<FeedbackOrganization>> = _organizations

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _errors = EventLiveData<Exception>()
    val errors: LiveData<Exception> = _errors
    private val _closeEvent = EventLiveData<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent
    private val _openTypes = EventLiveData<Long>()
    val openTypes: LiveData<Long> = _openTypes
    private val _openCreate = EventLiveData<Pair<Long, Long>>()
    val openCreate: LiveData<Pair<Long, Long>> = _openCreate

    init {
        load {
            _organizations.value = organizationsInteractor.getOrganizations()
        }
    }

    fun onOrganizationClick(organization: FeedbackOrganization) {
        if (_loading.value == true) return
        load {
            val types = feedbackTypesInteractor.getTypes(organization.id)
            if (types.size == 1) {
                _openCreate.setValue(organization.id to types[0].id)
            } else {
                _openTypes.setValue(organization.id)
            }
        }
    }

    fun onSkipClick() {
        _openCreate.setValue(-1L to -1L)
    }

    fun onBackClick() {
        _closeEvent.setValue(Unit)
    }

    private fun load(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            try {
                block()
            } catch (e: Exception) {
                _errors.setValue(e)
            } finally {
                _loading.value = false
            }
        }
    }

    /** Hands each value to the observers once, so a view made again does not act on it twice. */
    private class EventLiveData<T> : MutableLiveData<T>() {
        private var pending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending) {
                    pending = false
                    observer.onChanged(value)
                }
            }
        }

        override fun setValue(value: T) {
            pending = true
            super.setValue(value)
        }
    }
}
