package com.priravik.driver.di

import org.koin.java.KoinJavaComponent

/** What the older Java screens take from the Koin container (KoinSetup's modules). */
object ServiceLocator {

    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)

    /** Looked up on first use. */
    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}
