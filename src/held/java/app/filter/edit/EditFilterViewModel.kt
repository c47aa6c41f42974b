/*
 * Holds one editable FilterOption for a filter edit screen, read once from saved state under the
 * "option" key and replaced by a new copy on each edit. Saving checks the option and reports
 * failure through hasOptionError, while applying skips that check. Both apply and save pass the
 * option to the interactor and then fire a one-shot message event. Analytics records opening,
 * viewing, clearing, applying and saving along the way.
 */
package app.filter.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import app.lifecycle.SingleEventLiveData
import app.order3.EditFilterInteractor
import com.priravik.driver.domain.model.FilterOption

internal class EditFilterViewModel(
    savedStateHandle: SavedStateHandle,
    private val editFilterInteractor: EditFilterInteractor,
    private val analytics: FilterAnalytics,
) : BaseViewModel() {

    private val _option = MutableLiveData<FilterOption?>()
    val option: LiveData<FilterOption?> = _option

    private val _showMessage = SingleEventLiveData<Unit>()
    val messageEvent: LiveData<Unit> = _showMessage

    private val _hasOptionError = MutableLiveData(false)
    val hasOptionError: LiveData<Boolean> = _hasOptionError

    init {
        // If the key is absent, option stays null and every action below returns without doing
        // anything.
        _option.value = savedStateHandle.get<FilterOption>("option")?.copy()
        _option.value?.name?.let {
            analytics.onFilterOpened(it)
        }
    }

    fun applyFilter() {
        launch {
            // The value is read when the coroutine runs, so it reflects any edits made before
            // then.
            val optionValue = _option.value ?: return@launch
            editFilterInteractor.apply(optionValue.name, "")
            analytics.onFilterApplied(optionValue.name)
            _showMessage.value = Unit
        }
    }

    fun clearFilterName() {
        val optionValue = _option.value ?: return
        _option.value = optionValue.copy(name = "")
        // Analytics gets the name from before clearing, because optionValue still holds the old
        // copy.
        analytics.onFilterCleared(optionValue.name)
    }

    fun trackFilterView() {
        val optionValue = _option.value ?: return
        analytics.onFilterViewed(optionValue.name)
    }

    fun saveFilter() {
        launch {
            val optionValue = _option.value ?: return@launch
            // The save is tracked before validation, so an invalid option is still reported as
            // saved.
            analytics.onFilterSaved(optionValue.name)
            // An invalid option sets hasOptionError to true and stops before applying. A valid one
            // resets it to false.
            if (!optionValue.isValid(isValidWithTags = false)) {
                _hasOptionError.value = true
                return@launch
            } else {
                _hasOptionError.value = false
            }
            // Unlike applyFilter, this passes the option's id as the second argument.
            editFilterInteractor.apply(optionValue.name, optionValue.id)
            _showMessage.value = Unit
        }
    }

    fun setFilterName(value: String) {
        val optionValue = _option.value ?: return
        // Only a non-blank name resets hasOptionError. A blank name leaves it unchanged.
        if (!value.isBlank()) {
            _hasOptionError.value = false
        }
        // The name is stored even when it is blank, so a later save can fail validation and set
        // the error.
        _option.value = optionValue.copy(name = value)
    }

    companion object
}
