/*
 * Turns offline-map screen commands into analytics events. `track` keeps only `Command` values
 * from the incoming flow and, for each one, collects a flow that sends one or two events. The
 * command type chooses the event name and its fields. Two fields are kept across commands on this
 * instance: whether the search-close event has been sent, and the last search query that was
 * reported. The returned flow never emits a value, so it only does work while someone collects it.
 */
package app.offlinemaps

import app.analytics.AnalyticsTracker
import analytics.trackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import mapdata.ItemIdMapper
import offlinemaps.OfflineMapCommands.Command

class OfflineMapAnalytics(
    private val analyticsTracker: AnalyticsTracker
) : CommandTracker {

    // The search-close event is sent only once
    private var searchTracked = true
    /**
     * Starts empty, so a first search query that is also empty is not reported; after that, only a
     * query that differs from the previous one is sent.
     */
    private var lastQuery = ""

    /**
     * `transformLatest` cancels the collection for the previous command when a new command
     * arrives, so each command's events are sent inside its own collection.
     */
    override fun track(commands: Flow<Any>): Flow<Unit> =
        commands.filterIsInstance<Command>().transformLatest {
            emitAll(commandFlow(it))
        }

    /**
     * Cold flow: nothing is sent until it is collected, and it has no `emit` calls, so it
     * completes without producing any values.
     */
    private fun commandFlow(command: Command): Flow<Unit> =
        flow {
            when (command) {
                is Command.OpenConfig -> analyticsTracker.send("pConfigOfflineMap")
                is Command.OpenSearch -> analyticsTracker.send("bConfigOfflineMapSearch")
                is Command.CloseSearch -> {
                    // Only this branch sets the flag, and it never sets it back, so only the first
                    // `CloseSearch` in this instance's lifetime is reported.
                    if (searchTracked) {
                        searchTracked = false
                        analyticsTracker.send("cConfigOfflineMapSearch")
                    }
                }
                is Command.SearchQuery -> {
                    if (lastQuery != command.query) {
                        lastQuery = command.query
                        analyticsTracker.track("cConfigOfflineMapSearchEmpty") {
                            put("q", command.query)
                        }
                    }
                }
                is Command.LoadRequest -> {
                    analyticsTracker.track("bConfigOfflineMapLoad") {
                        // The item id goes through `ItemIdMapper.toBaseId` before it is sent, as
                        // in every other item event here.
                        put("city_id", ItemIdMapper.toBaseId(command.item.id))
                        val mode = command.mode
                        // The query and list position are added only in search mode, so
                        // browse-mode loads carry just the city id.
                        if (mode is QueryMode.Search) {
                            put("q", mode.query)
                            put("pos", command.position)
                        }
                    }
                }
                is Command.LoadStop -> {
                    analyticsTracker.track("bConfigOfflineMapLoadStop") {
                        put("city_id", ItemIdMapper.toBaseId(command.item.id))
                    }
                }
                is Command.LoadProceed -> {
                    analyticsTracker.track("bConfigOfflineMapLoadProceed") {
                        put("city_id", ItemIdMapper.toBaseId(command.item.id))
                    }
                }
                is Command.LoadCancel -> {
                    analyticsTracker.track("bConfigOfflineMapLoadCancel") {
                        put("city_id", ItemIdMapper.toBaseId(command.item.id))
                    }
                }
                is Command.DeleteRequest -> {
                    // A delete request sends two events in order: first the confirmation dialog
                    // being shown, then the item's base id.
                    analyticsTracker.track("wNotification") {
                        put("code", "SETTINGS_OFFLINE_MAPS_CONFIRM_DELETE_MAP")
                        put("channel", "LocalDialog")
                    }
                    analyticsTracker.track("bConfigOfflineMapId") {
                        put("id", ItemIdMapper.toBaseId(command.item.id))
                    }
                }
                is Command.DeleteConfirm -> {
                    // Confirming sends the dialog button event first and the delete event second;
                    // cancelling sends only the button event.
                    analyticsTracker.track("bNotification") {
                        put("button", "DELETE")
                        put("code", "SETTINGS_OFFLINE_MAPS_CONFIRM_DELETE_MAP")
                        put("channel", "LocalDialog")
                    }
                    analyticsTracker.track("cConfigOfflineMapDel") {
                        put("id", ItemIdMapper.toBaseId(command.item.id))
                    }
                }
                is Command.DeleteCancel -> {
                    analyticsTracker.track("bNotification") {
                        put("button", "CANCEL")
                        put("code", "SETTINGS_OFFLINE_MAPS_CONFIRM_DELETE_MAP")
                        put("channel", "LocalDialog")
                    }
                }
            }
        }
}
