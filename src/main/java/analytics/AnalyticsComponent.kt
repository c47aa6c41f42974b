package analytics

import android.content.Context

/** Handed out by the application (or the context itself) through [AnalyticsComponentProvider]. */
interface AnalyticsComponent {
    fun analytics(): Analytics
}

interface AnalyticsComponentProvider {
    fun analyticsComponent(): AnalyticsComponent
}

/** Where the app reports its events. */
interface Analytics

/** The context's own [AnalyticsComponentProvider] first, else its application's. */
fun Context.analyticsComponent(): AnalyticsComponent {
    val provider = this as? AnalyticsComponentProvider
        ?: applicationContext as? AnalyticsComponentProvider
        ?: throw Exception("not found ${AnalyticsComponentProvider::class.java}")
    return provider.analyticsComponent()
}
