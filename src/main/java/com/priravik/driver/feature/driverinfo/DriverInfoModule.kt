/*
 * Registers with Koin how each profile screen gets its presenter. Each entry is a factory, so
 * every injection builds a new presenter. The screen is not held by Koin: the caller passes it as
 * the injection parameter, and Koin supplies the Android context.
 */
package com.priravik.driver.feature.driverinfo

import com.priravik.driver.feature.driverinfo.changecar.CarPresenter
import com.priravik.driver.feature.driverinfo.changecar.ChangeCarView
import com.priravik.driver.feature.driverinfo.changeinn.ChangeInnPresenter
import com.priravik.driver.feature.driverinfo.changeinn.ChangeInnView
import com.priravik.driver.feature.photoreview.PhotoReviewPresenter
import com.priravik.driver.feature.photoreview.PhotoReviewView
import com.priravik.driver.feature.photoreview.preview.PreviewPresenter
import com.priravik.driver.feature.photoreview.preview.PreviewView
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the profile's screens inject: their presenters, given the screen. */
val driverInfoModule = module {
    // The type in the parentheses is read from the first injection parameter, so the screen must
    // pass itself there when it injects.
    factory { (view: ChangeInnView) -> ChangeInnPresenter(view, androidContext()) }
    factory { (view: DriverInfoView) -> DriverInfoPresenter(view, androidContext()) }
    factory { (view: ChangeCarView) -> CarPresenter(view, androidContext()) }
    factory { (view: PhotoReviewView) -> PhotoReviewPresenter(view, androidContext()) }
    // PreviewPresenter is built from its screen alone, with no context.
    factory { (view: PreviewView) -> PreviewPresenter(view) }
}
