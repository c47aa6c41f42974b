package com.priravik.driver.feature.address

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The address search's presenters, each given its view. */
val addressSearchModule = module {
    factory { (view: AddressSearchView) -> AddressSearchPresenter(view, androidContext()) }
    factory { (view: AddressSearchView) -> AddressPresenter(view, androidContext()) }
}
