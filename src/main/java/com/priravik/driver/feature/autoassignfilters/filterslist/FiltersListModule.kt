package com.priravik.driver.feature.autoassignfilters.filterslist

import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersListView
import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The filters list's presenter, given the screen and the template for new filter names; the
 * presenter of the screen that orders and removes them, given that screen.
 */
val filtersListModule = module {
    factory { (view: FiltersListView, template: String) -> FiltersPresenter(view, androidContext(), template) }
    factory { (view: EditFiltersListView) -> EditFiltersPresenter(view, androidContext()) }
}
