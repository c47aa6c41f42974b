package com.priravik.driver.feature.funds

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The top-up screen's presenter, given the screen, and its error handler. */
val replenishModule = module {
    factory { (view: ReplenishView) -> ReplenishPresenter(view, androidContext()) }
    factory { ReplenishErrorHandler() }
}
