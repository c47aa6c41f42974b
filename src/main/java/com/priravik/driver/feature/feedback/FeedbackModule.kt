/*
 * Registers with Koin the interactors, repositories, platform factory and orders history view
 * model that the support request screens resolve. Each factory entry builds a new object on every
 * request, while the message repository is one instance shared within the Koin context.
 */
package com.priravik.driver.feature.feedback

import com.priravik.driver.data.repository.feedback.FeedbackMessageRepository
import com.priravik.driver.data.repository.feedback.FeedbackRepository
import com.priravik.driver.domain.interactor.feedback.FeedbackChatInteractor
import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor
import com.priravik.driver.domain.interactor.feedback.FeedbacksInteractor
import com.priravik.driver.domain.interactor.feedback.OrganizationsInteractor
import com.priravik.driver.feature.orders.history.OrdersHistoryView
import com.priravik.driver.feature.orders.history.OrdersHistoryViewModel
import com.priravik.driver.platform.PlatformFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the support request screens ask Koin for. */
val feedbackModule = module {
    factory { OrganizationsInteractor(androidContext()) }
    factory { FeedbackTypesInteractor(androidContext()) }
    factory { FeedbackRepository(androidContext()) }
    single { FeedbackMessageRepository(androidContext()) }
    // Takes the view as a Koin parameter, so callers pass it with parametersOf; the last
    // constructor argument is resolved from the graph by its type.
    factory { (view: OrdersHistoryView) -> OrdersHistoryViewModel(view, androidContext(), get()) }
    factory { FeedbacksInteractor(get()) }
    factory { FeedbackChatInteractor(get()) }
    factory { PlatformFactory(androidContext()) }
}
