/*
 * Runs the offline maps screen against the view's lifecycle: on every start it registers for
 * MapDownloaderService broadcasts and reloads the map list, and on stop it unregisters. Each
 * loaded map is matched against the files in the storage places to find its status, and the sorted
 * result is kept in maps, the one list every change goes through. Taps become service commands
 * plus an immediate local update through update, and broadcasts from the service then correct rows
 * by file name. show renders either the whole list or the search matches.
 */
package com.priravik.driver.feature.citymaps.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.priravik.R
import com.priravik.driver.data.maps.model.MapListItem
import com.priravik.driver.data.maps.model.OfflineMap
import com.priravik.driver.data.maps.model.OfflineMapItem
import com.priravik.driver.data.maps.model.StoragePlace
import com.priravik.driver.domain.repository.maps.CityMapsRepository
import com.priravik.driver.feature.citymaps.MapTag
import com.priravik.driver.responses.MapDownloadItem
import com.priravik.driver.service.MapDownloaderService
import java.io.File
import com.priravik.driver.domain.model.citymaps.OfflineMap as CityMap

/**
 * The offline maps screen's work: while the screen shows, the server's maps with what this device
 * has of each (their files in the storages' maps folders), downloads through MapDownloaderService
 * (its status broadcasts move the rows), deletes, and the search by name or region.
 */
class OfflineMapsPresenter(
    private val view: OfflineMapsView,
    private val repository: CityMapsRepository,
    private val context: Context
) {
    /** The screen is made again from its saved state: its one-time warning was already shown. */
    var isRestoring = false

    /**
     * Sorted by region and then by name; update keeps this order, because it maps the rows in
     * place.
     */
    private var maps: List<OfflineMap> = emptyList()

    /** The search text, null while the search is closed. */
    private var query: String? = null

    /**
     * Kept as a single instance, so that onStop unregisters the same object that onStart
     * registered.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onDownloadStatus(intent)
        }
    }

    init {
        view.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val filter = IntentFilter(MapDownloaderService::class.java.name)
                // On API 33 and above the flag form is used, marking the receiver as not exported
                // so that only this app's broadcasts reach it.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(receiver, filter)
                }
                // The list is reloaded on every start, so files that changed while the screen was
                // stopped are picked up.
                load()
            }

            override fun onStop(owner: LifecycleOwner) {
                context.unregisterReceiver(receiver)
            }
        })
    }

    private fun load() {
        repository.loadMaps { list, error ->
            if (!view.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) return@loadMaps
            if (error != null || list == null) {
                // A missing list with no error still reports an error.
                view.onLoadError(error ?: IllegalStateException())
                return@loadMaps
            }
            // For example, a map named Z in region A comes before a map named A in region B.
            maps = list.sortedWith(compareBy({ it.regionName }, { it.name })).map { stateOf(it) }
            view.hideProgress()
            // The warning is skipped when restoring, so it shows once rather than again after the
            // screen is recreated.
            if (maps.isEmpty() && !isRestoring) {
                view.showWarning(R.string.OfflineMapsListEmpty)
            }
            show()
        }
    }

    /** What this device has of the map: a file being written (its lock file beside it), a part of it, or all. */
    private fun stateOf(map: CityMap): OfflineMap {
        // The first storage place that holds the file decides the status; the later places are not
        // checked.
        for (place in repository.getStoragePlaces()) {
            val file = File(place.mapsDirectory, map.fileName)
            if (!file.exists()) continue
            // The lock file's name is built from the map's file name and this app's package name.
            val lock = File(place.mapsDirectory, map.fileName + "-" + context.packageName + "-.lock")
            val status = when {
                lock.exists() -> OfflineMap.Status.LOADING
                // A file at or above the map size counts as complete: with a size of 100, a
                // 100-byte file is LOADED and a 60-byte file is PAUSED.
                file.length() >= map.size -> OfflineMap.Status.LOADED
                else -> OfflineMap.Status.PAUSED
            }
            return OfflineMap(map, status, file.length(), place.mapsDirectory.path)
        }
        // No file in any place means no bytes downloaded and no directory.
        return OfflineMap(map, OfflineMap.Status.NOT_LOADED)
    }

    private fun items(list: List<OfflineMap>): List<MapListItem> = list.map { OfflineMapItem(it) }

    private fun show() {
        val text = query
        if (text == null) {
            view.showMaps(items(maps))
        } else {
            // Only the shown list is filtered and maps stays whole, so closing the search brings
            // every map back.
            view.showSearchResults(items(maps.filter { it.item.inName(text) || it.item.inRegion(text) }))
        }
    }

    fun onSearchExpanded(text: String) {
        query = text
        show()
    }

    fun onSearchQueryChanged(text: String) {
        query = text
        show()
    }

    fun onSearchCollapsed() {
        // A null query, not an empty text, is what switches back from search results to the plain
        // list.
        query = null
        show()
    }

    fun onTagClicked(tag: MapTag) {
        val map = tag.map
        when (tag.action) {
            MapTag.Action.DOWNLOAD -> {
                val directory = map.directory
                val places = repository.getStoragePlaces()
                when {
                    // a part of the map is on hand: it goes on where it is
                    directory != null -> startDownload(map, File(directory))
                    // With a single place there is nothing to choose, but it still goes through
                    // the same free-space check as a chosen place.
                    places.size == 1 -> onStorageChosen(map, places[0])
                    else -> view.showStorageChoice(map, places)
                }
            }
            // A cancel with no known directory does nothing. The row is not changed here; it waits
            // for the service's broadcast.
            MapTag.Action.CANCEL -> send(map, File(map.directory ?: return), MapDownloaderService.Command.CANCEL)
            // Deletion waits for the view's confirmation, which comes back through
            // onDeleteMapConfirmed.
            MapTag.Action.DELETE -> view.confirmDeleteMap(map)
        }
    }

    fun onStorageChosen(map: OfflineMap, place: StoragePlace) {
        // The maps folder is created before the space check and before any download into it.
        place.mapsDirectory.mkdirs()
        // Only the bytes still missing must fit: a 500 MB map with 200 MB already downloaded needs
        // 300 MB free.
        if (place.storage.freeSpace < map.item.size - map.downloaded) {
            view.showFreeSpaceError()
            return
        }
        startDownload(map, place.mapsDirectory)
    }

    fun onDeleteMapConfirmed(map: OfflineMap) {
        val directory = map.directory ?: return
        // The file is removed here and the service is told as well; the row then resets at once,
        // without waiting for a broadcast.
        File(directory, map.item.fileName).delete()
        send(map, File(directory), MapDownloaderService.Command.DELETE)
        update(map.item.fileName) { OfflineMap(it.item, OfflineMap.Status.NOT_LOADED) }
    }

    private fun startDownload(map: OfflineMap, directory: File) {
        send(map, directory, MapDownloaderService.Command.DOWNLOAD)
        // The row turns LOADING right away, keeps the bytes already downloaded, and takes the
        // chosen folder as its directory.
        update(map.item.fileName) { OfflineMap(it.item, OfflineMap.Status.LOADING, it.downloaded, directory.path) }
    }

    private fun send(map: OfflineMap, directory: File, command: MapDownloaderService.Command) {
        // Carries everything about the map that this presenter knows, including the bytes already
        // downloaded and the total size.
        val item = MapDownloadItem().apply {
            name = map.item.fileName
            displayName = map.item.name
            url = map.item.url
            md5 = map.item.md5
            this.directory = directory.path
            downloadedSize = map.downloaded
            totalSize = map.item.size
        }
        // Each command is a startService call whose intent carries the item and the command.
        context.startService(MapDownloaderService.createIntent(context, item, command))
    }

    /**
     * The downloader's news of a map: 0 and 5 downloading (bytes so far), 1 paused, 2 complete,
     * 3 deleted, 4 its bytes do not match the map (the file is dropped, to be downloaded anew).
     */
    private fun onDownloadStatus(intent: Intent) {
        // A broadcast without a map name is ignored, and a name that is not in the list changes
        // nothing, because update matches rows by file name.
        val name = intent.getStringExtra("NAME_MAP") ?: return
        val bytes = intent.getLongExtra("PROGRESS_MAP", 0)
        update(name) {
            // A missing status defaults to -1, which falls to the else branch and leaves the row
            // as it is, as does any other unknown value.
            when (intent.getIntExtra("STATUS", -1)) {
                0, 5 -> it.copy(status = OfflineMap.Status.LOADING, downloaded = bytes)
                1 -> it.copy(status = OfflineMap.Status.PAUSED, downloaded = bytes)
                2 -> it.copy(status = OfflineMap.Status.LOADED, downloaded = bytes)
                // A new object rather than a copy, so the downloaded bytes and the directory are
                // dropped.
                3 -> OfflineMap(it.item, OfflineMap.Status.NOT_LOADED)
                4 -> {
                    it.directory?.let { dir -> File(dir, it.item.fileName).delete() }
                    OfflineMap(it.item, OfflineMap.Status.NOT_LOADED)
                }
                else -> it
            }
        }
    }

    private fun update(fileName: String, change: (OfflineMap) -> OfflineMap) {
        // Every row with that file name is changed, and the screen is redrawn even when no row
        // matched.
        maps = maps.map { if (it.item.fileName == fileName) change(it) else it }
        show()
    }
}
