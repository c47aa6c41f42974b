package com.priravik.driver.feature.uri

import com.priravik.driver.data.network.ApiService
import com.priravik.driver.data.network.client.SmsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What VmesteHandler injects: the repository that hands out the older requests' service. */
val vmesteModule = module {
    single { ApiService(androidContext()) }
    single { SmsRepository(get()) }
}
