package com.priravik.driver.feature.autoassignfilters.filterslist

import com.priravik.driver.domain.model.AutoAssignFilter

/** The auto-assign filters list as its presenter drives it. */
interface FiltersListView {
    fun showRefreshing(refreshing: Boolean)
    fun showProgress(show: Boolean)
    fun showMessage(message: String?)
    fun showError(error: Exception)
    fun showFilters(filters: List<AutoAssignFilter>)
}
