package com.priravik.driver.feature.autoassignfilters.editfilterslist

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.AutoAssignFilter
import com.priravik.driver.domain.model.RemoveFilterRequest

/**
 * The driver's auto-assign filters to reorder or remove: GetAutoAssignFilters lists them,
 * SetFiltersOrder (the filter ids in their new order) saves the order and closes the screen,
 * RemoveFilter removes one and the list is loaded again.
 */
class EditFiltersPresenter(
    private val view: EditFiltersListView,
    private val context: Context
) {
    private var filters: List<AutoAssignFilter> = emptyList()

    fun loadFilters() {
        view.showProgress(true)
        object : ApiRequest<Array<AutoAssignFilter>>("GetAutoAssignFilters") {
            override fun onResult(result: Array<AutoAssignFilter>?, args: CheckArgs) {
                if (!args.success || result == null) {
                    fail(args)
                    return
                }
                view.showProgress(false)
                filters = result.toList()
                view.showFilters(filters)
            }
        }.execute(context)
    }

    /** Saves the filters in the given order. */
    fun saveOrder(ordered: List<AutoAssignFilter>) {
        view.showProgress(true)
        object : ApiRequest<String>("SetFiltersOrder") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("ids" to ordered.joinToString(",") { it.id.toString() })

            override fun onResult(result: String?, args: CheckArgs) {
                if (!args.success) {
                    fail(args)
                    return
                }
                view.showProgress(false)
                view.finishScreen()
            }
        }.execute(context)
    }

    /** Removes the filter at the list position; the list is then loaded again. */
    fun removeFilter(position: Int) {
        val filter = filters.getOrNull(position) ?: return
        val request = RemoveFilterRequest(filter.id)
        view.showProgress(true)
        object : ApiRequest<String>("RemoveFilter") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("filterId" to request.filterId.toString())

            override fun onResult(result: String?, args: CheckArgs) {
                if (!args.success) {
                    fail(args)
                    return
                }
                loadFilters()
            }
        }.execute(context)
    }

    private fun fail(args: CheckArgs) {
        view.showError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
    }
}
