package com.priravik.driver.feature.autoassignfilters.filterslist

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The filters list's presenter, given the screen and the template for new filter names. */
val filtersListModule = module {
    factory { (view: FiltersListView, template: String) -> FiltersPresenter(view, androidContext(), template) }
}
