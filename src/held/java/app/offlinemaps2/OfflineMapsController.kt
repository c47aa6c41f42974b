/*
 * Watches map download actions and base-id changes while an activity is started, and shows
 * offline-map dialogs on that activity. On start, two collectors launch in the shared scope: one
 * turns Unknown or Cancel actions for the selected place into a per-city status collector, and one
 * checks on each base-id emission that enabled offline maps still have a tile source. A city
 * reaching Downloaded while offline maps are off brings up a dialog offering to switch them on.
 * The three job fields hold these collectors; each start replaces them, and a stop of the recorded
 * activity cancels all three.
 */
package app.offlinemaps2

import android.app.Activity
import android.content.Context
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.baseid.BaseId
import app.baseid.BaseIdContext
import app.baseid.BaseIdFlowSource
import app.dialog.AppDialog.DialogBuilder
import app.mapdownload.CityId
import app.mapdownload.DownloadAction
import app.mapdownload.DownloadActionsSource
import app.mapdownload.DownloadStatus
import app.mapdownload.DownloadStatusProvider
import app.mapdownload.DownloadStatusSource
import app.mapdownload.OfflineMapFinder
import app.mapdownload.OfflineMapFinderProvider
import app.mapdownload.SoundSourceProvider
import app.offlinemap.OfflineMapsContext
import app.offlinemap.OfflineMapsDisabler
import app.offlinemap.OfflineMapsEnabler
import app.offlinemap.OfflineMapsProvider
import app.offlinetiles.OfflineTileSource
import app.offlinetiles.OfflineTileSourceProvider
import app.place.cache.PlaceModule
import app.place.cache.PlaceProvider
import app.profile.ProfileComponents
import app.resource.ids.ResIdGroupThree
import app.ui.BaseActivityCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Takes every dependency as a parameter; the secondary constructor resolves them from a Context.
 */
class OfflineMapsController(
    private val scope: CoroutineScope,
    private val observeDownloadActions: DownloadActionsSource,

    private val observeBaseId: BaseIdFlowSource,
    private val observeDownloadStatus: DownloadStatusSource,
    private val canUseOfflineMaps: OfflineMapsProvider,
    private val enableUseOfflineMaps: OfflineMapsEnabler,
    private val disableUseOfflineMaps: OfflineMapsDisabler,
    private val findOfflineMap: OfflineMapFinder,
    private val getOfflineTileSource: OfflineTileSource,
    private val analyticsTracker: AnalyticsTracker,
    private val getPlace: PlaceProvider
) : BaseActivityCallbacks() {
    /**
     * Each `.value` is read once here, so the controller keeps the instances that exist at
     * construction time.
     */
    constructor(context: Context) : this(
        scope = ProfileComponents.from(context).scope,
        observeDownloadActions = SoundSourceProvider.from(context).getDownloadActions().value,
        observeBaseId = BaseIdContext.from(context).getBaseId.value,
        observeDownloadStatus = DownloadStatusProvider.from(context).getDownloadStatus().value,
        canUseOfflineMaps = OfflineMapsContext.from(context).getCanUseOfflineMaps().value,
        enableUseOfflineMaps = OfflineMapsContext.from(context).getEnableUseOfflineMaps().value,
        disableUseOfflineMaps = OfflineMapsContext.from(context).getDisableUseOfflineMaps().value,
        findOfflineMap = OfflineMapFinderProvider.from(context).getFindOfflineMap().value,
        getOfflineTileSource = OfflineTileSourceProvider.from(context).getOfflineTileSource().value,
        analyticsTracker = ProfileComponents.from(context).analyticsTracker,
        getPlace = PlaceModule.from(context).getPlace().value
    )

    /**
     * The activity from the latest start, compared in onActivityStopped and cleared by cancelJobs.
     */
    private var activity: Activity? = null
    /**
     * Collector of download actions.
     */
    private var activityJob: Job? = null
    /**
     * Despite its name, this holds the base-id collector, not a status collector.
     */
    private var collectDownloadStatus: Job? = null
    /**
     * The one per-city status collector; it is replaced, not added to, so only one city is
     * followed at a time.
     */
    private var downloadJob: Job? = null


    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        this.activity = activity

        // Cancelling before relaunching keeps a repeated start from leaving two collectors on the
        // same flow.
        activityJob?.cancel()
        activityJob = observeDownloadActions
            .getFlow()
            .onEach {
                // Example: a Cancel action whose id maps to a base id equal to the selected place
                // id starts a status collection; with no selected place or another id nothing
                // happens, and any other action type cancels the current status collection.
                when (it) {
                    is DownloadAction.Unknown,
                    is DownloadAction.Cancel -> {
                        // Only follow downloads of the place that is currently selected
                        val value = getPlace.getPlace()?.id
                        // The emitted id is converted twice, once to compare and once to pass on.
                        if(value != null && OfflineMapFinderProvider.toBaseId(it.id).id == value)
                            collectDownloadStatusFrom(activity, it.id, OfflineMapFinderProvider.toBaseId(it.id))
                    }
                    else -> {
                        // Stops following the city whose status was being collected.
                        downloadJob?.cancel()
                    }
                }

            }
            .launchIn(scope)

        collectDownloadStatus?.cancel()
        collectDownloadStatus = observeBaseId
            .getFlow()
            .onEach {
                // The emitted base id is not used; each emission only triggers a fresh check of
                // the setting and the tile source.
                if (canUseOfflineMaps.canUse()) {
                    // Offline maps are switched on but no tile source is available
                    if (getOfflineTileSource.get() == null) {
                        AnalyticsEvents.track(analyticsTracker, "wNotification") {
                            put("code", "SETTINGS_OFFLINE_MAPS_FILE_NOT_FOUND")
                            put("channel", "LocalDialog")
                        }

                        // The dialog is built on the activity captured at start, so it belongs to
                        // that activity.
                        DialogBuilder(activity)
                            .message(ResIdGroupThree.S_CITY_HINT_L3)
                            .onNegativeClick {
                                AnalyticsEvents.track(analyticsTracker, "bNotification") {
                                    put("button", "UNDERSTAND")
                                    put("code", "SETTINGS_OFFLINE_MAPS_FILE_NOT_FOUND")
                                    put("channel", "LocalDialog")
                                }
                                // The click callback is not suspending, so disabling runs in a new
                                // coroutine in the shared scope.
                                scope.launch {
                                    disableUseOfflineMaps.disable()
                                }
                            }
                            .show()
                    }


                }
            }
            .launchIn(scope)
    }

    /**
     * Cancels any earlier status collection first, then collects statuses of the given city until
     * Downloaded or Canceled arrives.
     */
    private fun collectDownloadStatusFrom(activity: Activity,id: CityId,  baseId: BaseId) {
        downloadJob?.cancel()
        downloadJob = observeDownloadStatus
            .getFlow(id)
            .onEach {
                // The base id passed in is used for the lookup, not the city id.
                if(it is DownloadStatus.Downloaded) {
                    ensureOfflineMapDownloaded(activity, baseId)
                } else if (it is DownloadStatus.Canceled) {
                    // A Canceled status ends this collection from inside its own onEach.
                    downloadJob?.cancel()
                }
            }.launchIn(scope)
    }

    private suspend fun ensureOfflineMapDownloaded(activity: Activity, baseId: BaseId) {
        // Cancelling the status collector means later statuses for this city do not reach here
        // again.
        downloadJob?.cancel()
        // If no offline map is found for the base id, nothing is shown or tracked.
        val offlineMap = findOfflineMap.find(baseId) ?: return
        // The prompt appears only while offline maps are off; if they are already on, the download
        // is accepted silently.
        if(!canUseOfflineMaps.canUse()) {
            AnalyticsEvents.track(analyticsTracker, "wNotification") {
                put("code", "SETTINGS_OFFLINE_MAPS_CURRENT_CITY_DOWNLOADED")
                put("channel", "LocalDialog")
            }
            AnalyticsEvents.track(analyticsTracker, "wConfigOfflineMapActivate") {
                put("id", baseId)
            }
            DialogBuilder(activity)
                .message(activity.getString(ResIdGroupThree.S_OFFLINE_MAPS_HINT_L, offlineMap.name))
                .positiveButton(ResIdGroupThree.S_CANCEL)
                .onPositiveClick {
                    AnalyticsEvents.track(analyticsTracker, "bNotification") {
                        put("button", "CANCEL")
                        put("code", "SETTINGS_OFFLINE_MAPS_CURRENT_CITY_DOWNLOADED")
                        put("channel", "LocalDialog")
                    }
                }
                .negativeButton(ResIdGroupThree.S_SETTINGS_CANCEL)
                .onNegativeClick {
                    // Enabling suspends, so it runs in the shared scope and the tracking calls
                    // follow only after it returns.
                    scope.launch {
                        enableUseOfflineMaps.enable()
                        AnalyticsEvents.track(analyticsTracker, "bNotification") {
                            put("button", "SWITCH")
                            put("code", "SETTINGS_OFFLINE_MAPS_CURRENT_CITY_DOWNLOADED")
                            put("channel", "LocalDialog")
                        }
                        AnalyticsEvents.track(analyticsTracker, "cConfigOfflineMapActivate") {
                            put("id", baseId)
                        }
                        AnalyticsEvents.track(analyticsTracker, "cMapOffline") {
                            put("name", offlineMap.name)
                        }
                    }
                }
                .show()
        }
    }

    /**
     * Adds nothing to the superclass behaviour; all work continues while paused.
     */
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        // Only a stop of the activity recorded in onActivityStarted stops the work. Stops of
        // other activities are ignored.
        if(this.activity == activity) {
            // Another activity may have started since, in which case this.activity differs and its
            // collectors stay alive.
            cancelJobs()
        }
    }


     /**
      * Public, so the collectors can be stopped without a lifecycle event; clearing the activity
      * also makes any later stop callback a no-op.
      */
     fun cancelJobs() {
        this.activity = null
        activityJob?.cancel()
        collectDownloadStatus?.cancel()
        downloadJob?.cancel()

    }

}
