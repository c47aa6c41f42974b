package com.priravik.driver.feature.driverinfo

import com.priravik.driver.feature.driverinfo.changeinn.ChangeInnPresenter
import com.priravik.driver.feature.driverinfo.changeinn.ChangeInnView
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the profile's screens inject: their presenters, given the screen. */
val driverInfoModule = module {
    factory { (view: ChangeInnView) -> ChangeInnPresenter(view, androidContext()) }
}
