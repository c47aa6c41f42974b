/*
 * Shows the list of downloadable city maps and lets the user switch between online and offline map
 * mode, then download, pause, resume, update or delete offline maps. onCreate picks the starting
 * mode and builds the views, and onPostCreate then fetches the city list through DriverHelper into
 * the shared cities list and MapsAdapter. Taps on a city flow through showMapActions into
 * MapDownloaderService intents, with a detour through the system folder picker when SD card access
 * has not been granted yet. Download broadcasts update the matching item, and
 * checkOfflineMapsState re-derives which maps MapsPrefs records as primary and secondary.
 */
package com.priravik.driver.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import core.driver.app.ui.adapters.MapsAdapter;
import core.driver.app.ui.utils.Messages;
import core.driver.app.tools.MapsStore;
import core.driver.app.tools.StorageUtils;

import com.priravik.driver.app.AppSettings;
import com.priravik.driver.app.LocationChangeListener;
import com.priravik.driver.app.MainScreen;
import com.priravik.driver.app.MapsPrefs;
import com.priravik.driver.app.TextFormatter;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.feature.dialog.alert.DialogBuilder;
import com.priravik.driver.responses.ErrorResponse;
import com.priravik.driver.responses.MapDownloadItem;
import com.priravik.driver.service.MapDownloaderService;

import ir.priravik.driver.R;

import toolkit.android.utils.ExternalStorage;
import toolkit.android.utils.MainThread;
import toolkit.android.utils.SimpleTextWatcher;
import com.priravik.driver.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.priravik.tools.ui.ClearableEditTextLayout;

public class CitiesMapsActivity extends BaseActivity implements LocationChangeListener {
    /**
     * The two request codes tell onActivityResult whether the folder picker was opened for a
     * download or for a delete.
     */
    static int downloadRequestCode = 123;
    static int deleteRequestCode = 124;

    private ClearableEditTextLayout filterLayout;
    private EditText filterInput;
    private AppCompatRadioButton onlineRadio;
    private AppCompatRadioButton offlineRadio;
    private RecyclerView citiesList;
    private MapsAdapter adapter;
    /**
     * Stays null until the first successful load and is reset to null in onDestroy, and
     * onDownloadBroadcast ignores broadcasts while it is null.
     */
    private List<MapDownloadItem> cities;
    /**
     * The map waiting to be downloaded, set when the storage chooser is built, so the download can
     * continue in onActivityResult after SD card access is granted.
     */
    private MapDownloadItem pendingMap;
    /**
     * Current mode; true means online. It is saved and restored under the "online" key.
     */
    private boolean online;

    /**
     * Forwards adapter events to the activity: request failures update the map source, and clicks
     * open the per-map action logic.
     */
    private class AdapterCallbacks implements MapsAdapter.Callbacks {
        @Override
        public void onRequestFailed(ErrorResponse err) {
            onCityRequestFinished(err);
        }

        @Override
        public void onCityClicked(MapDownloadItem city) {
            showMapActions(city);
        }
    }

    /**
     * Each radio gets its own instance, where onlineMode is the mode that radio selects and
     * otherRadio is the button this listener unchecks itself.
     */
    private class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
        private final boolean onlineMode;
        private final AppCompatRadioButton otherRadio;

        public ModeSwitchListener(boolean mode, AppCompatRadioButton other) {
            this.onlineMode = mode;
            this.otherRadio = other;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking fires this callback too, so only the newly checked radio does the work
            // and each switch runs once.
            if (!isChecked) {
                return;
            }

            online = onlineMode;
            if (adapter != null) {
                adapter.setOnline(onlineMode);
            }

            // The map source is cleared when switching online, or when switching offline while a
            // primary map file is recorded; the same result code 102 is set wherever map settings
            // change in this screen.
            if (onlineMode || !TextUtils.isEmpty(MapsPrefs.primaryMapFile)) {
                MapsPrefs.setMapSource(CitiesMapsActivity.this, null);
                setResult(102);
            }

            // Switching offline after the list has loaded re-selects the downloaded maps and
            // alerts if none can be used.
            if (!onlineMode && cities != null) {
                checkOfflineMapsState(true);
                setResult(102);
            }

            // Online mode always proceeds, but offline mode needs external storage; the filter
            // field is shown only in offline mode.
            if (onlineMode || ExternalStorage.isAvailable()) {
                otherRadio.setChecked(false);
                CitiesMapsActivity.this.online = onlineMode;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ViewUtils.setVisible(filterLayout, !onlineMode);
            } else {
                DialogBuilder builder = new DialogBuilder(CitiesMapsActivity.this);
                builder.setMessageRes(R.string.SDCardIsUnavailable);
                builder.show();
                // Switch back to the other mode once the current check change is finished
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setVisible(filterLayout, false);
                        otherRadio.setChecked(true);
                    }
                });
            }
        }
    }

    private class StorageChoiceListener implements View.OnClickListener {
        private final List<StorageUtils.StorageDir> storageDirs;

        /**
         * Records the map in the activity-wide pendingMap instead of only in this listener,
         * because the SD card permission round trip finishes in onActivityResult.
         */
        StorageChoiceListener(MapDownloadItem map, List<StorageUtils.StorageDir> storage) {
            this.storageDirs = storage;
            CitiesMapsActivity.this.pendingMap = map;
        }

        @Override
        public void onClick(View v) {
            // The tag is the tapped row's index, and chooseStorageDir builds its rows in the same
            // order as storageDirs.
            int which = (int) v.getTag();
            StorageUtils.StorageDir currentDir = storageDirs.get(which);
            // Maps are placed under "PriravikDriver/maps" inside the chosen storage root.
            File externalDir = new File(currentDir.dir, "PriravikDriver/maps");
            // Index 0 is always labelled internal in the chooser. Each entry is recorded with its
            // own storage type.
            CitiesMapsActivity.this.pendingMap.storageType = currentDir.storageType();
            CitiesMapsActivity.this.pendingMap.directory = externalDir.toString();
            // Storage type 1 on Lollipop or later with no saved "sdcard_uri" needs a folder grant
            // first; the download then starts from onActivityResult through pendingMap.
            if (currentDir.storageType() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && TextUtils.isEmpty(preferences().getString("sdcard_uri", null))) {
                requestSdCardAccess();
                return;
            }
            startService(MapDownloaderService.newIntent(CitiesMapsActivity.this, pendingMap, MapDownloaderService.Command.DOWNLOAD));
        }
    }

    private class MapActionListener implements View.OnClickListener {
        /**
         * actionIds runs parallel to the labels shown in the dialog, so a row's tag indexes
         * straight into it.
         */
        private final int[] actionIds;
        private MapDownloadItem map;

        MapActionListener(int[] ids, MapDownloadItem map) {
            this.actionIds = ids;
            this.map = map;
        }

        @Override
        public void onClick(View v) {
            int[] actionIds = this.actionIds;

            int pos = (int) v.getTag();
            // Tags outside the action array are ignored.
            if (pos < 0 || pos >= actionIds.length) {
                return;
            }
            int actionId = actionIds[pos];
            // Delete tells the service to stop, then clears the local progress and update state so
            // the item shows as not downloaded before the file itself is removed.
            if (actionId == R.string.Delete) {
                startService(MapDownloaderService.newIntent(CitiesMapsActivity.this, map, MapDownloaderService.Command.DELETE));
                map.updateHash = "";
                map.downloaded = 0;
                map.paused = false;
                deleteMapFile(map);
                return;
            }
            if (actionId == R.string.Resume) {
                startService(MapDownloaderService.newIntent(CitiesMapsActivity.this, map, MapDownloaderService.Command.DOWNLOAD));
                return;
            }
            if (actionId == R.string.Pause) {
                startService(MapDownloaderService.newIntent(CitiesMapsActivity.this, map, MapDownloaderService.Command.CANCEL));
                return;
            }
            // An update removes the old file, adopts the pending updateHash as the map's hash, and
            // restarts the download from 0 into the same directory and storage type.
            if (actionId == R.string.DoUpdate) {
                deleteMapFile(map);
                map.hash = map.updateHash;
                map.updateHash = "";
                map.downloaded = 0;
                startService(MapDownloaderService.newIntent(CitiesMapsActivity.this, map, MapDownloaderService.Command.DOWNLOAD));
            }
        }
    }

    /**
     * toolbarHelper can be null, and then the title is left unchanged.
     */
    private void setActionBarTitle() {
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(R.string.CitiesMaps);
        }
    }

    /**
     * Fetches the map list in the background; the loading indicator is cleared at the end of
     * onSuccess on both the success and failure paths.
     */
    private void loadCities() {
        setLoading(true);
        new DriverHelper<MapDownloadItem[]>(this, MapDownloadItem[].class) {

            @Override
            protected void onSuccess(MapDownloadItem[] data, MainScreen resp) {
                // A response that arrives after the activity is destroyed is dropped without
                // touching views or state.
                if (destroyed) {
                    return;
                }

                unregisterHelper(this);

                // A failed or empty response goes to onError, but the offline-state check below
                // still runs against whatever the adapter already holds.
                if (!resp.success || data == null) {
                    onError(resp);
                } else {
                    // The existing list is reused and cleared so the adapter and this activity
                    // keep sharing the same instance.
                    if (cities == null) {
                        cities = new ArrayList<>(data.length);
                    } else {
                        cities.clear();
                    }
                    for (int i = 0; i < data.length; i++) {
                        MapDownloadItem city = data[i];
                        // Entries without a hash, name or title are skipped so later code can use
                        // these fields without null checks.
                        if (city == null ||
                                city.hash == null || city.name == null || city.title == null) {
                            continue;
                        }
                        // Hashes are stored in lowercase.
                        city.hash = city.hash.toLowerCase();
                        // If the server changed the title of a map recorded as primary or
                        // secondary, the stored title is refreshed to match.
                        if (city.name.equals(MapsPrefs.primaryMapFile) && !city.title.equals(MapsPrefs.primaryMapTitle)) {
                            MapsPrefs.setPrimaryMap(getContext(), city.name, city.title);
                        }
                        if (city.name.equals(MapsPrefs.secondaryMapFile) && !city.title.equals(MapsPrefs.secondaryMapTitle)) {
                            MapsPrefs.setSecondaryMap(getContext(), city.name, city.title);
                        }
                        cities.add(city);
                    }

                    // Sorting and display only happen once the adapter exists; until then
                    // findMapByName returns null for every name.
                    if (adapter != null) {
                        MapsStore mapsStore = new MapsStore();
                        mapsStore.sort(cities);
                        adapter.setItems(cities);
                    }
                }
                checkOfflineMapsState(true);
                setLoading(false);
            }
        }.execute();
    }

    /**
     * Chooses the offline maps to use from AppSettings.mapFileName + ".mbtiles" and its
     * MapDownloadItem.nameFor counterpart. A map counts as unusable when it is missing, has no
     * directory, or is incomplete with no pending update. needAlert controls whether dialogs are
     * shown.
     */
    private void checkOfflineMapsState(boolean needAlert) {
        // Online mode does not use offline files, so nothing is checked.
        if (online) {
            return;
        }
        String fileNameUsing = AppSettings.mapFileName + ".mbtiles";
        MapDownloadItem mapUsing = findMapByName(fileNameUsing);
        MapDownloadItem mapTemp = findMapByName(MapDownloadItem.nameFor(fileNameUsing));

        // When both maps are unusable the map source is cleared, but the method does not return,
        // so the later checks still run.
        if ((mapUsing == null || TextUtils.isEmpty(mapUsing.directory) ||
                mapUsing.downloaded < mapUsing.size && TextUtils.isEmpty(mapUsing.updateHash)) &&
                (mapTemp == null || TextUtils.isEmpty(mapTemp.directory) ||
                        mapTemp.downloaded < mapTemp.size && TextUtils.isEmpty(mapTemp.updateHash))) {
            MapsPrefs.setMapSource(this, null);
            if (needAlert) {
                DialogBuilder builder = new DialogBuilder(this);
                builder.setMessageRes(R.string.OfflineMapsNotFound);
                builder.show();
            }
        }

        // When both maps are complete and have no pending update, the first map becomes primary
        // and the counterpart becomes secondary.
        if (mapUsing != null && mapUsing.downloaded >= mapUsing.size && TextUtils.isEmpty(mapUsing.updateHash) &&
                mapTemp != null && mapTemp.downloaded >= mapTemp.size && TextUtils.isEmpty(mapTemp.updateHash)) {
            MapsPrefs.setPrimaryMap(this, mapUsing.fileName(), mapUsing.title);
            MapsPrefs.setSecondaryMap(this, mapTemp.fileName(), mapTemp.title);
            return;
        }

        // Either map having a pending updateHash raises the update notice, but only when alerts
        // are requested.
        if (needAlert) {
            if (mapUsing != null && !TextUtils.isEmpty(mapUsing.updateHash) ||
                    mapTemp != null && !TextUtils.isEmpty(mapTemp.updateHash)) {
                DialogBuilder builder = new DialogBuilder(this);
                builder.setMessageRes(R.string.OfflineMapIsUpdated);
                builder.show();
            }
        }

        // If only the first map is complete, it fills both slots. For example, 100 of 100
        // downloaded for it and 40 of 100 for the counterpart makes both prefs point to the first
        // map.
        if (mapUsing != null && mapUsing.downloaded >= mapUsing.size &&
                (mapTemp == null || mapTemp.downloaded < mapTemp.size)) {
            MapsPrefs.setPrimaryMap(this, mapUsing.fileName(), mapUsing.title);
            MapsPrefs.setSecondaryMap(this, mapUsing.fileName(), mapUsing.title);
            return;
        }

        // The reverse case: only the counterpart is complete, so it fills both slots.
        if ((mapUsing == null || mapUsing.downloaded < mapUsing.size) &&
                mapTemp != null && mapTemp.downloaded >= mapTemp.size) {
            MapsPrefs.setPrimaryMap(this, mapTemp.fileName(), mapTemp.title);
            MapsPrefs.setSecondaryMap(this, mapTemp.fileName(), mapTemp.title);
        }
    }

    /**
     * The download variant of the access request; a granted folder resumes pendingMap.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void requestSdCardAccess() {
        showSdCardAccessDialog(false);
    }

    /**
     * The positive button opens the system folder picker, and needDelete picks the request code so
     * onActivityResult routes the result to the delete or the download branch.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showSdCardAccessDialog(final boolean needDelete) {
        final DialogBuilder builder = new DialogBuilder(this);
        builder.setTitleRes(R.string.WarningExcl);
        builder.setMessageRes(R.string.NeedPermission);
        builder.setPositiveRes(R.string.Select);
        builder.setPositiveAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent request = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                int code = needDelete ? deleteRequestCode : downloadRequestCode;
                startActivityForResult(request, code);
                return null;
            }
        });
        builder.setNegativeRes(R.string.CancelCaps);
        builder.show();
    }

    // The picked tree must be the root of a volume, i.e. its last segment has nothing after ':'
    private boolean isPrimaryStorageUri(List<String> segments) {
        // String.split drops trailing empty strings, so "ABCD:" gives 1 part and is accepted,
        // while "ABCD:Download" gives 2 and is rejected. The list must have at least one segment.
        int count = segments.get(segments.size() - 1).split(":").length;
        return count <= 1;
    }

    /**
     * Lookup goes through the adapter, so it returns null before initViews has built it.
     */
    private MapDownloadItem findMapByName(String name) {
        return adapter == null ? null : adapter.findByName(name);
    }

    /**
     * Builds the views only when setContentLayout reports the content ready; otherwise every view
     * field stays null.
     */
    public void initViews() {
        setContentLayout(R.layout.cities_maps_activity_layout);
        if (!contentReady) {
            return;
        }

        filterLayout = (ClearableEditTextLayout) findViewById(R.id.filter_layout);
        filterInput = (EditText) findViewById(R.id.filter);
        filterInput.setHint(R.string.City);
        // Each text change re-runs the adapter's filter, if it has one.
        filterInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    Filter filter = adapter.getFilter();
                    if (filter != null) {
                        filter.filter(s);
                    }
                }
            }
        });
        TextFormatter.applyFont(new TextView[]{filterInput});

        onlineRadio = (AppCompatRadioButton) findViewById(R.id.online);
        offlineRadio = (AppCompatRadioButton) findViewById(R.id.offline);

        citiesList = (RecyclerView) findViewById(R.id.listview);
        adapter = new MapsAdapter(this, new AdapterCallbacks());
        citiesList.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) citiesList.getItemAnimator()).setSupportsChangeAnimations(false);
        citiesList.setAdapter(adapter);

        adapter.setOnline(online);

        ViewUtils.setVisible(filterLayout, !online);
        // The starting radio is checked before the listeners are attached, so this first check
        // does not trigger the mode-switch side effects.
        if (online) {
            onlineRadio.setChecked(true);
        } else {
            offlineRadio.setChecked(true);
        }

        onlineRadio.setOnCheckedChangeListener(new ModeSwitchListener(true, offlineRadio));
        offlineRadio.setOnCheckedChangeListener(new ModeSwitchListener(false, onlineRadio));

        TextFormatter.applyFont(true, new TextView[]{onlineRadio, offlineRadio});

        onlineRadio.setVisibility(View.VISIBLE);
        offlineRadio.setVisibility(View.VISIBLE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Download branch: the picked tree must be a volume root, or the picker is offered again;
        // cancelling leaves pendingMap unstarted.
        if (requestCode == downloadRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri treeUri = data.getData();
                if (!isPrimaryStorageUri(treeUri.getPathSegments())) {
                    requestSdCardAccess();
                    return;
                }
                // The saved URI is what the "sdcard_uri" checks elsewhere look for, so later SD
                // card downloads and deletes skip the picker.
                preferences().edit().putString("sdcard_uri", treeUri.toString()).apply();
                // Only the read and write grants actually returned by the picker are persisted, so
                // access survives restarts.
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                if (pendingMap != null) {
                    startService(MapDownloaderService.newIntent(this, pendingMap, MapDownloaderService.Command.DOWNLOAD));
                }
            }
            return;
        }

        // Delete branch: it only stores the grant, so the user has to start the delete again.
        if (requestCode == deleteRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri treeUri = data.getData();
                if (!isPrimaryStorageUri(treeUri.getPathSegments())) {
                    showSdCardAccessDialog(true);
                    return;
                }
                preferences().edit().putString("sdcard_uri", treeUri.toString()).apply();
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
            }
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start, online is true only if the intent does not force offline and
        // MapsPrefs.offlineMapsEnabled is set. After recreation, the saved mode wins.
        if (savedInstanceState == null) {
            boolean forceOffline = getIntent().getBooleanExtra("force_open_offline_maps", false);
            online = !forceOffline && MapsPrefs.offlineMapsEnabled;
        } else {
            online = savedInstanceState.getBoolean("online");
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clearing the list makes onDownloadBroadcast ignore any broadcasts that arrive during
        // teardown.
        cities = null;
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The title and the list request run after onCreate has built the views, so the adapter
        // exists when results arrive.
        setActionBarTitle();
        loadCities();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("online", online);
    }

    /**
     * No storage list means nothing happens. A single root downloads straight into it, while
     * several roots open a chooser. Any exception shows a retry message.
     */
    private void startDownload(MapDownloadItem map) {
        List<StorageUtils.StorageDir> storage = StorageUtils.getStorageDirs(this);
        if (storage == null) {
            return;
        }

        try {
            if (storage.size() > 1) {
                chooseStorageDir(map, storage);
            } else {
                File intDir = new File(storage.get(0).dir, "PriravikDriver/maps");
                map.directory = intDir.toString();
                map.storageType = storage.get(0).storageType();
                startService(MapDownloaderService.newIntent(this, map, MapDownloaderService.Command.DOWNLOAD));
            }
        } catch (Throwable ignored) {
            Messages.show(this, R.string.ErrorTryAgain, false);
        }
    }

    private void showLockedFileDialog(MapDownloadItem map) {
        DialogBuilder builder = new DialogBuilder(this);
        // The map's title is used as the dialog title, falling back to its name when the title is
        // empty.
        builder.setTitle(!TextUtils.isEmpty(map.title) ? map.title : map.name);
        builder.setMessageRes(R.string.FileLockedByOtherApplication);
        builder.show();
    }

    /**
     * The error message is passed to MapsPrefs.setMapSource, and the list is redrawn.
     */
    private void onCityRequestFinished(ErrorResponse err) {
        MapsPrefs.setMapSource(this, err.message);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setResult(102);
    }

    /**
     * Asks for confirmation, then either requests SD card delete access or tells the service to
     * delete and removes the local file.
     */
    private void showDeleteMapDialog(final MapDownloadItem map) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(!TextUtils.isEmpty(map.title) ? map.title : map.name);
        builder.setMessageRes(R.string.DeleteMapFileQst);
        builder.setPositiveRes(R.string.DeleteCaps);
        builder.setPositiveAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (map.storageType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && TextUtils.isEmpty(preferences().getString("sdcard_uri", null))) {
                    showSdCardAccessDialog(true);
                } else {
                    startService(MapDownloaderService.newIntent(CitiesMapsActivity.this, map, MapDownloaderService.Command.DELETE));
                    deleteMapFile(map);
                }
                return null;
            }
        });
        builder.setNegativeRes(R.string.CancelCaps);
        builder.show();
    }

    /**
     * Opens this screen for a result; forceOffline makes onCreate start in offline mode.
     */
    public static void start(Activity activity, int requestCode, boolean forceOffline) {
        activity.startActivityForResult(new Intent(activity, CitiesMapsActivity.class)
                .putExtra("force_open_offline_maps", forceOffline), requestCode);
    }

    /**
     * The order of checks decides the action. A pending update offers Update or Delete, a locked
     * file only shows a notice, a map not started or without a directory starts downloading from
     * 0, and a complete map asks to delete. A partial download offers Resume or Pause plus Delete.
     */
    private void showMapActions(MapDownloadItem map) {
        if (map == null) {
            return;
        }

        int[] actionIds;
        if (!TextUtils.isEmpty(map.updateHash)) {
            actionIds = new int[]{R.string.DoUpdate, R.string.Delete};
        } else if (map.locked) {
            showLockedFileDialog(map);
            return;
        } else if (map.downloaded == 0 || TextUtils.isEmpty(map.directory)) {
            map.downloaded = 0;
            startDownload(map);
            return;
        } else if (map.downloaded >= map.size) {
            showDeleteMapDialog(map);
            return;
        } else {
            // For example, 30 of 100 downloaded with paused set gives [Resume, Delete].
            actionIds = new int[]{map.paused
                    ? R.string.Resume
                    : R.string.Pause, R.string.Delete};
        }
        // Labels are built in the same order as actionIds, so the tapped index maps back to the
        // right action.
        String[] items = new String[actionIds.length];
        for (int i = 0; i < actionIds.length; i++) {
            items[i] = getString(actionIds[i]);
        }

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(map.title);
        builder.setItems(items, false);
        builder.setItemListener(new MapActionListener(actionIds, map));
        builder.setNegativeRes(R.string.CancelCaps);
        builder.show();
    }

    private void deleteMapFile(MapDownloadItem map) {
        // An SD card map without a saved grant cannot be deleted yet, so the picker is requested
        // instead.
        if (map.storageType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                TextUtils.isEmpty(preferences().getString("sdcard_uri", null))) {
            showSdCardAccessDialog(true);
            return;
        }

        File destDirFile = new File(map.directory);
        // SD card files on Lollipop or later are deleted through a DocumentFile under the granted
        // tree; other files go through java.io.File.
        if (map.storageType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tree root is the part of the directory before "PriravikDriver/maps". For example,
            // "<root>/PriravikDriver/maps" yields "<root>/".
            int baseIndex = map.directory.indexOf("PriravikDriver/maps");
            DocumentFile pickedDir = StorageUtils.getDocumentFile(map.directory.substring(0, baseIndex),
                    new File(destDirFile, map.fileName()), false);
            if (pickedDir != null) {
                pickedDir.delete();
            }
        } else {
            File f = new File(destDirFile, map.fileName());
            f.delete();
        }
        // The selected maps are re-derived without alerts now that this file is gone.
        checkOfflineMapsState(false);
    }

    /**
     * Builds one row per storage root, labelled internal for index 0 and external otherwise, with
     * free and total space.
     */
    private void chooseStorageDir(MapDownloadItem map, List<StorageUtils.StorageDir> storage) {
        String[] items = new String[storage.size()];
        for (int i = 0; i < storage.size(); i++) {
            File destDir = storage.get(i).dir;
            double free = destDir.getFreeSpace();
            // Bytes are divided in double by 1073741824 to get GB. For example, 16106127360 bytes
            // shows as 15.00 Gb.
            free = free / (1024 * 1024 * 1024);
            double total = destDir.getTotalSpace();
            total = total / (1024 * 1024 * 1024);
            items[i] = getString(i > 0 ? R.string.ExternalDir : R.string.InternalDir)
                    + String.format(" (%1$.2f Gb/%2$.2f Gb)", free, total);
        }

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.SelectSDDrive));
        builder.setItems(items, false);
        builder.setItemListener(new StorageChoiceListener(map, storage));
        builder.setNegativeRes(R.string.CancelCaps);
        builder.show();
    }

    /**
     * Applies a download broadcast to the item named in "NAME_MAP" and redraws that row. The
     * progress from "PROGRESS_MAP" is written before the status is handled, so statuses that reset
     * it override it.
     */
    @Override
    public void onDownloadBroadcast(Intent intent) {
        if (cities == null) {
            return;
        }

        String fileName = intent.getStringExtra("NAME_MAP");
        long progress = intent.getLongExtra("PROGRESS_MAP", 0L);
        int status = intent.getIntExtra("STATUS", 0);

        MapDownloadItem map = adapter == null ? null : adapter.findByName(fileName);
        if (map == null) {
            return;
        }
        map.downloaded = progress;

        // Status codes are sent by MapDownloaderService
        switch (status) {
            // Status 4 removes the file and resets the item to not downloaded.
            case 4:
                deleteMapFile(map);
                map.downloaded = 0;
                map.directory = "";
                break;

            case 5:
                map.failed = true;
                break;

            case 0:
                map.paused = false;
                break;

            // Status 2 clears the paused and failed flags, re-selects the maps without an alert,
            // and sets result 102.
            case 2:
                map.paused = false;
                map.failed = false;
                checkOfflineMapsState(false);
                setResult(102);
                break;

            // Status 3 resets progress and directory, then re-selects the maps and sets result
            // 102.
            case 3:
                map.downloaded = 0;
                map.directory = "";
                checkOfflineMapsState(false);
                setResult(102);
                break;

            case 1:
                map.paused = true;
                break;

        }

        // The row is found by file name, so only that item is redrawn.
        int index = adapter == null ? 0 : adapter.indexOf(fileName);
        adapter.notifyItemChanged(index);
    }
}
