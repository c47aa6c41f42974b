package com.priravik.driver.feature.map

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The alarm map's presenter, given the screen. */
val mapModule = module {
    factory { (view: PanicView) -> PanicPresenter(view, androidContext()) }
}
