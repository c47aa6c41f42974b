package com.priravik.driver.feature.autoassignfilters.optionitems

import com.priravik.driver.domain.model.FilterOptionItem

/** The screen choosing the items of a filter option. */
interface SelectOptionItemsView {
    fun showLoading(b: Boolean)

    fun setSaveEnabled(enabled: Boolean)

    fun showItems(items: List<FilterOptionItem>)

    fun finishWithSelectedIds(id: String)
}
