package com.priravik.driver.feature.menu

import app.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the menu screen injects: its presenter (given the screen) and its tracker. */
val menuModule = module {
    factory { (view: AddressSearchPresenter) -> MenuPresenter(view, androidContext()) }
    factory { MenuTracker(Analytics.getInstance()) }
}
