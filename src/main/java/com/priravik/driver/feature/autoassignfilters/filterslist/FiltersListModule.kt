package com.priravik.driver.feature.autoassignfilters.filterslist

import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersListView
import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersPresenter
import com.priravik.driver.feature.autoassignfilters.optionitems.OptionItemsPresenter
import com.priravik.driver.feature.autoassignfilters.optionitems.SelectOptionItemsView
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The filters list's presenter, given the screen and the template for new filter names; the
 * presenter of the screen that orders and removes them, given that screen; the presenter choosing a
 * filter option's items, given its screen.
 */
val filtersListModule = module {
    factory { (view: FiltersListView, template: String) -> FiltersPresenter(view, androidContext(), template) }
    factory { (view: EditFiltersListView) -> EditFiltersPresenter(view, androidContext()) }
    factory { (view: SelectOptionItemsView) -> OptionItemsPresenter(view) }
}
