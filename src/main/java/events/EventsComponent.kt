package events

import android.content.Context

/** Handed out by the application (or the context itself) through [EventsComponentProvider]. */
interface EventsComponent {
    fun eventTrigger(): EventTrigger
}

interface EventsComponentProvider {
    fun eventsComponent(): EventsComponent
}

/** Fires the app events of a screen. */
interface EventTrigger

/** The context's own [EventsComponentProvider] first, else its application's. */
fun Context.eventsComponent(): EventsComponent {
    val provider = this as? EventsComponentProvider
        ?: applicationContext as? EventsComponentProvider
        ?: throw Exception("not found ${EventsComponentProvider::class.java}")
    return provider.eventsComponent()
}
