/*
 * Holds the editing state of one auto-assign filter as LiveData for the screen to observe. load
 * picks its request by filterId and passes the result to show, which fills in the name, the
 * colors, the selected color position and a mutable copy of the options. setValue and
 * onColorPicked change that state and enable saving. save checks the name and the options, then
 * posts EditFilter and disables saving again on success. Every failed request goes through fail,
 * which ends progress and posts an error.
 */
package com.priravik.driver.feature.autoassignfilters.editfilter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.FilterInfo
import com.priravik.driver.domain.model.FilterOption
import com.priravik.driver.domain.model.NewFilterInfo
import com.priravik.driver.domain.model.SetFilterOptionsRequest
import com.priravik.driver.exceptions.EmptyOptionsException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * One auto-assign filter being edited: its name, color and options, loaded with GetFilterInfo
 * (filterId), or GetNewFilterInfo for a new filter (filterId -1), and saved with EditFilter (the
 * name, color and set options; a new filter has no filterId). A read-only filter is only shown.
 * Saving needs a name and at least one set option.
 */
class EditFilterViewModel(private val filterId: Int, private val isReadOnly: Boolean) : ViewModel(), KoinComponent {
    /**
     * Resolved through Koin on first use rather than at construction; it serves both the requests
     * and the error strings.
     */
    private val context: Context by inject()

    private val _errors = MutableLiveData<Exception>()
    val errors: LiveData<Exception> = _errors
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress
    /**
     * Starts true for a read-only filter. save sets it true for the duration of the request, and
     * the request's callback sets it false again whatever the outcome.
     */
    private val _busy = MutableLiveData(isReadOnly)
    val busy: LiveData<Boolean> = _busy
    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name
    private val _colors = MutableLiveData<List<String>>()
    val colors: LiveData<List<String>> = _colors
    /**
     * Null when the filter's color is not among the offered colors, or when it has no color.
     */
    private val _selectedColorPos = MutableLiveData<Int?>()
    val selectedColorPos: LiveData<Int?> = _selectedColorPos
    private val _options = MutableLiveData<MutableList<FilterOption>>()
    val options: LiveData<MutableList<FilterOption>> = _options
    private val _canSave = MutableLiveData(false)
    val canSave: LiveData<Boolean> = _canSave
    /**
     * Fixed at construction and never posted again.
     */
    val saveButtonVisible: LiveData<Boolean> = MutableLiveData(!isReadOnly)
    /**
     * The Unit-valued streams here are signals: each post means "do this now", and the value
     * itself carries nothing.
     */
    private val _nameError = MutableLiveData<Unit>()
    val nameError: LiveData<Unit> = _nameError
    private val _selectOptionsHint = MutableLiveData<Unit>()
    val selectOptionsHint: LiveData<Unit> = _selectOptionsHint
    private val _keyboardHideRequests = MutableLiveData<Unit>()
    val keyboardHideRequests: LiveData<Unit> = _keyboardHideRequests

    fun load() {
        _progress.value = true
        // -1 marks a new filter. It is loaded with GetNewFilterInfo, which takes no id parameter
        // and brings no selected color.
        if (filterId != -1) {
            object : ApiRequest<FilterInfo>("GetFilterInfo") {
                override fun getParams(): MutableMap<String, String> = mutableMapOf("filterId" to filterId.toString())

                override fun onResult(result: FilterInfo?, args: CheckArgs) {
                    // A null body counts as a failure even when args report success.
                    if (result == null || !args.success) return fail(args)
                    show(result.name, result.options, result.recommendedColors, result.selectedColor)
                }
            }.execute(context)
        } else {
            object : ApiRequest<NewFilterInfo>("GetNewFilterInfo") {
                override fun onResult(result: NewFilterInfo?, args: CheckArgs) {
                    if (result == null || !args.success) return fail(args)
                    show(result.name, result.options, result.recommendedColors, null)
                }
            }.execute(context)
        }
    }

    private fun show(name: String, options: List<FilterOption>, colors: List<String>, selectedColor: String?) {
        _progress.value = false
        // With no options, the check in save could never pass, so an EmptyOptionsException is
        // posted and none of the fields are filled.
        if (options.isEmpty()) {
            _errors.value = EmptyOptionsException(context.getString(R.string.edit_filter_no_options))
            return
        }
        _name.value = name
        _colors.value = colors
        // indexOf gives -1 for a missing or null color, and takeIf turns that into null. For
        // example, with colors [a, b], a selected b gives 1, and a selected null gives null.
        _selectedColorPos.value = colors.indexOf(selectedColor).takeIf { it >= 0 }
        // A new mutable list, so setValue can replace its elements without touching the list the
        // request returned.
        _options.value = options.toMutableList()
    }

    fun onColorPicked(position: Int) {
        _selectedColorPos.value = position
        // A read-only filter never enables saving.
        _canSave.value = !isReadOnly
    }

    /** The option of that code takes the value; the filter then has something to save. */
    fun setValue(code: String, value: String?) {
        // Does nothing before the options are loaded, and nothing for an unknown code.
        val options = _options.value ?: return
        val index = options.indexOfFirst { it.code == code }
        if (index < 0) return
        // The option is replaced by a copy rather than changed in place. The same list instance is
        // then posted again so that observers are notified.
        options[index] = options[index].copy(value = value)
        _options.value = options
        _canSave.value = !isReadOnly
    }

    fun save(name: String, color: String?) {
        // Asks the keyboard to hide before any check, so it hides even when the checks fail.
        _keyboardHideRequests.value = Unit
        if (name.isBlank()) {
            _nameError.value = Unit
            return
        }
        // Options whose value is null or empty are left out of the request.
        val set = _options.value.orEmpty().filter { !it.value.isNullOrEmpty() }
        if (set.isEmpty()) {
            _selectOptionsHint.value = Unit
            return
        }
        // isCurrent is always 0 and the name is trimmed. A new filter gets a null filterId. Of
        // this request, only the name, the options and the filterId reach the parameters below.
        val request = SetFilterOptionsRequest(
            filterId = if (filterId != -1) filterId.toString() else null,
            isCurrent = 0,
            optionModels = set.map { SetFilterOptionsRequest.FilterOptionParam(it.code, it.value!!) },
            name = name.trim()
        )
        _progress.value = true
        _busy.value = true
        object : ApiRequest<String>("EditFilter") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf(
                "name" to request.name,
                "options" to Gson().toJson(request.optionModels)
            ).apply {
                // filterId and color are added only when they are present, so a new filter, or a
                // save with no color picked, sends no such key.
                request.filterId?.let { put("filterId", it) }
                color?.let { put("color", it) }
            }

            override fun onResult(result: String?, args: CheckArgs) {
                // busy is cleared on success and on failure alike; progress is ended either here
                // on success or inside fail.
                _busy.value = false
                if (!args.success) return fail(args)
                _progress.value = false
                // After a successful save there is nothing pending, so saving stays disabled until
                // the next change.
                _canSave.value = false
            }
        }.execute(context)
    }

    /**
     * Ends progress but leaves busy alone; the save path clears busy itself before it calls this.
     */
    private fun fail(args: CheckArgs) {
        _progress.value = false
        _errors.value = Exception(args.message ?: context.getString(R.string.ErrorExcl))
    }
}
