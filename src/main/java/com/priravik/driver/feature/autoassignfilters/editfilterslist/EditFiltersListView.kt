package com.priravik.driver.feature.autoassignfilters.editfilterslist

import com.priravik.driver.domain.model.AutoAssignFilter

/** The screen that orders and removes the auto-assign filters, as its presenter drives it. */
interface EditFiltersListView {
    fun showFilters(filters: List<AutoAssignFilter>)
    fun showProgress(show: Boolean)
    fun finishScreen()
    fun showError(error: Exception)
}
