package com.priravik.driver.di

import org.koin.core.context.GlobalContext

/** Hands out what the app's Koin container holds to code that cannot inject (e.g. attachBaseContext). */
object DependencyInjector {
    @JvmStatic
    fun <T : Any> get(type: Class<T>): T = GlobalContext.get().get(type.kotlin)
}
