package com.priravik.driver.feature.autoassignfilters.filterslist

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.AutoAssignFilter
import com.priravik.driver.domain.model.RemoveFilterRequest

/**
 * The driver's auto-assign filters: GetAutoAssignFilters lists them (refresh indicator),
 * RemoveFilter (filterId, as RemoveFilterRequest) removes one (progress) and the list is loaded
 * again. newFilterNameTemplate is the localized name template the screen hands over for new filters.
 */
class FiltersPresenter(
    private val view: FiltersListView,
    private val context: Context,
    private val newFilterNameTemplate: String
) {
    private var filters: List<AutoAssignFilter>? = null

    /** Shows the filters last loaded, unless forced or none were loaded yet. */
    fun loadFilters(force: Boolean) {
        val loaded = filters
        if (!force && loaded != null) {
            view.showFilters(loaded)
            return
        }
        view.showRefreshing(true)
        object : ApiRequest<Array<AutoAssignFilter>>("GetAutoAssignFilters") {
            override fun onResult(result: Array<AutoAssignFilter>?, args: CheckArgs) {
                if (!args.success || result == null) {
                    fail(args)
                    return
                }
                view.showRefreshing(false)
                filters = result.toList()
                view.showFilters(result.toList())
            }
        }.execute(context)
    }

    /** Removes the filter at the list position; the list is then loaded again. */
    fun removeFilter(position: Int) {
        val filter = filters?.getOrNull(position) ?: return
        val request = RemoveFilterRequest(filter.id)
        view.showProgress(true)
        object : ApiRequest<String>("RemoveFilter") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("filterId" to request.filterId.toString())

            override fun onResult(result: String?, args: CheckArgs) {
                if (!args.success) {
                    fail(args)
                    return
                }
                view.showProgress(false)
                loadFilters(true)
            }
        }.execute(context)
    }

    private fun fail(args: CheckArgs) {
        view.showError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
    }
}
