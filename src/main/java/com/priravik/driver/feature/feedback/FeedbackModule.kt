package com.priravik.driver.feature.feedback

import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor
import com.priravik.driver.domain.interactor.feedback.OrganizationsInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the support request screens ask Koin for. */
val feedbackModule = module {
    factory { OrganizationsInteractor(androidContext()) }
    factory { FeedbackTypesInteractor(androidContext()) }
}
