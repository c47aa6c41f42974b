package application

import android.content.Context
import app.di2.AppComponent
import app.di2.ComponentLookupKt

/** The app component of this context or of its application. */
fun Context.appComponent(): AppComponent = ComponentLookupKt.getAppComponent(this)
