package com.priravik.driver.di

import android.app.Application
import com.priravik.driver.core.commands.CommandExecutor
import com.priravik.driver.data.repository.NavigatorRepository
import com.priravik.driver.data.repository.maps.OfflineMapRepository
import com.priravik.driver.data.repository.settings.FontScaleRepository
import com.priravik.driver.data.repository.settings.LanguageRepository
import com.priravik.driver.domain.repository.maps.CityMapsRepository
import com.priravik.driver.feature.citymaps.offline.OfflineMapsPresenter
import com.priravik.driver.presentation.settings.maps.OnlineMapsPresenter
import com.priravik.driver.feature.appsetting.FontScalePresenter
import com.priravik.driver.features.account.registration.RegistrationCheck
import com.priravik.driver.domain.interactor.PushMessageInteractor
import com.priravik.driver.feature.announcements.announcementsModule
import com.priravik.driver.feature.driverinfo.driverInfoModule
import com.priravik.driver.feature.gasstations.gasStationsModule
import com.priravik.driver.feature.menu.menuModule
import com.priravik.driver.feature.funds.replenishModule
import com.priravik.driver.feature.map.mapModule
import com.priravik.driver.feature.autoassignfilters.filterslist.filtersListModule
import com.priravik.driver.feature.address.addressSearchModule
import com.priravik.driver.feature.organization.organizationModule
import com.priravik.driver.feature.feedback.feedbackModule
import com.priravik.driver.feature.moneytransfer.moneyTransferModule
import com.priravik.driver.feature.order.orderModule
import com.priravik.driver.feature.order.cancel.cancelOrderModule
import com.priravik.driver.feature.uri.vmesteModule
import com.priravik.driver.widget.edittext.formatModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** What the older screens inject through Koin. */
val legacyModule = module {
    // AlertDialogManager: get<CoroutineScope>(named("single")), the app-wide scope for push work
    single<CoroutineScope>(named("single")) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    // GroupsFragment: the requests sent on a schedule
    single { CommandExecutor(androidContext()) }
    // MyFcmListenerService: delivery status, storage of push messages
    single { PushMessageInteractor(androidContext()) }
    // FontScaleActivity: its presenter, given the screen
    factory { params -> FontScalePresenter(params.get(), FontScaleRepository(androidContext())) }
    // WebViewActivity: the font scale its pages are told (header FontScale)
    single { FontScaleRepository(androidContext()) }
    // CitySelectActivity: whether a new driver's registration is under way
    single { RegistrationCheck(androidContext()) }
    // PreferencesActivity: the navigators, the app's language, the map choice
    single { NavigatorRepository(androidContext()) }
    single { LanguageRepository(androidContext()) }
    single { OfflineMapRepository(androidContext()) }
    // CityMapsActivity and its offline maps: the server's maps, the storages; the presenter given the screen
    single { CityMapsRepository(androidContext()) }
    factory { params -> OfflineMapsPresenter(params.get(), get(), androidContext()) }
    factory { OnlineMapsPresenter(get()) }
}

object KoinSetup {

    /** Starts Koin for this application; a container left from an earlier application is replaced. */
    @JvmStatic
    fun start(application: Application) {
        stopKoin()
        startKoin {
            androidContext(application)
            modules(legacyModule, menuModule, formatModule, moneyTransferModule, announcementsModule, driverInfoModule, replenishModule, organizationModule, filtersListModule, addressSearchModule, orderModule, feedbackModule, cancelOrderModule, gasStationsModule, mapModule, vmesteModule)
        }
    }
}
