/*
 * Creates a new presenter on each injection. The screen passed as the parameter becomes its view,
 * and androidContext() supplies the application context: the list screen gets
 * OrganizationPresenter and the single-organization screen gets OrganizationPresenter2.
 */
package com.priravik.driver.feature.organization

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The organizations' presenters, given their screen. */
val organizationModule = module {
    factory { (view: OrganizationListView) -> OrganizationPresenter(view, androidContext()) }
    factory { (view: OrganizationView) -> OrganizationPresenter2(view, androidContext()) }
}
