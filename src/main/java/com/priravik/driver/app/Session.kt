package com.priravik.driver.app

import android.content.Context

/** The driver's session as the older screens reach it. */
object Session {

    /** Set once the application has loaded the session's settings; the settings screen shows them only then. */
    @JvmField
    var initialized = false

    /** What the running application provides to the older screens. */
    class AppComponent private constructor(private val context: Context) {

        /** The package the app's own deep links are resolved in. */
        fun provideAppPackage(): String = context.packageName

        companion object {
            @JvmStatic
            fun get(): AppComponent = AppComponent(DriverApplication.getAppContext())
        }
    }
}
