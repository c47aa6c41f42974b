/*
 * Downloads map files in the background, with one thread per map keyed by the map's md5, while the
 * app drives it through intents made by createIntent. Each thread asks for a byte range to resume
 * a partial file, appends to a plain file or a document-tree file, and reports progress at most
 * about once a second through a broadcast and a notification. A finished download is hashed and
 * checked against the expected md5 before it is unpacked. Cancelling interrupts a thread, which
 * then ends up on its paused path. The static downloads map is shared between the service thread,
 * which adds and cancels entries, and the download threads, which remove their own entry when they
 * finish.
 */
package com.priravik.driver.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.documentfile.provider.DocumentFile;

import lib.common.core.helpers.ScreenIntents;
import lib.common.core.tools.DocumentStorage;
import lib.common.core.util.LocaleContext;

import com.priravik.driver.app.AppSettings;
import com.priravik.driver.app.DriverApplication;
import com.priravik.driver.app.LocationChangeListener;
import com.priravik.driver.app.TextFormatter;
import com.priravik.driver.feature.map.MapUnpacker;
import com.priravik.driver.responses.MapDownloadItem;

import com.priravik.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class MapDownloaderService extends Service implements LocationChangeListener {
    /**
     * This is recreated in every onCreate. A ConcurrentHashMap lets download threads remove their
     * entries while the service thread adds entries and iterates over them.
     */
    private static Map<String, MapDownloaderService.DownloadThread> downloads;
    /**
     * Filled on first use by getNotificationManager.
     */
    private NotificationManager notificationManager;

    // Registered so that DriverApplication.stopAllServices can stop this service.
    static {
        DriverApplication.registerService(MapDownloaderService.class);
    }

    private void updateProgress(MapDownloadItem item) {
        // The cast means this may only be called from a DownloadThread. Reports are throttled per
        // thread. The first call sees a lastReportTime of 0 against the time since boot and
        // reports. A call 400 ms later is skipped, and one 1001 ms after the last report is sent.
        MapDownloaderService.DownloadThread thread = (MapDownloaderService.DownloadThread) Thread.currentThread();
        long last = thread.lastReportTime;
        long now = SystemClock.elapsedRealtime();
        if (now - last > 1000L) {
            this.sendStatus(item, 0);
            this.showNotification(item, this.getString(R.string.Downloading), false);
            thread.lastReportTime = now;
        }

    }

    /**
     * Removes the lock file "<fileName>-<package>-.lock" that prepareFile made. For storage type 1
     * on API 21 and later, the file is looked up through DocumentStorage, with the part of the
     * path before "CabPilot/maps" as the root.
     */
    private void releaseLock(MapDownloadItem item) {
        File tmpDir = new File(item.directory);
        if (item.storageType == 1 && Build.VERSION.SDK_INT >= 21) {
            DocumentFile root = DocumentStorage.getFile(item.directory.substring(0, item.directory.indexOf("CabPilot/maps")), new File(tmpDir, item.getFileName() + "-" + this.getPackageName() + "-." + "lock"), false);
            if (root != null) {
                root.delete();
            }
        } else {
            File f;
            f = new File(tmpDir, item.getFileName() + "-" + this.getPackageName() + "-." + "lock");
            f.delete();
        }
    }

    /**
     * Null is allowed here. A failing close is only logged, so cleanup in the finally block
     * carries on.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only runs when the map file exists. The unpacker gets the item's display name.
     */
    private void unpackMap(MapDownloadItem item) {
        File mapFile = new File(item.directory, item.getFileName());
        if (mapFile.exists()) {
            new MapUnpacker(mapFile).unpack(item.displayName);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so the service's strings use the app's locale.
        super.attachBaseContext(LocaleContext.wrap(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This replaces any map left from an earlier instance of the service, since the field is
        // static.
        downloads = new ConcurrentHashMap<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started through intents.
        return null;
    }

    @Override
    public void onDestroy() {
        // Interrupts every running download before the service goes away. Each thread then takes
        // its paused path, reports, and removes its own entry.
        Iterator<Entry<String, MapDownloaderService.DownloadThread>> iterator = downloads.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry<String, MapDownloaderService.DownloadThread> entry = iterator.next();
            (entry.getValue()).cancel();
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The command arrives as a serialized enum. The item may be null, for example with
        // CANCEL_ALL.
        MapDownloaderService.Command command = (MapDownloaderService.Command)intent.getSerializableExtra("PREF_COMMAND");
        MapDownloadItem item = intent.getParcelableExtra("PREF_ITEM_MAP");
        // DOWNLOAD and UPDATE take the same path. A null or unmatched command does nothing.
        if (command == MapDownloaderService.Command.DOWNLOAD) {
            this.startDownload(item);
        } else if (command == MapDownloaderService.Command.UPDATE) {
            this.startDownload(item);
        } else if (command == MapDownloaderService.Command.CANCEL) {
            this.cancelDownload(item);
        } else if (command == MapDownloaderService.Command.CANCEL_ALL) {
            this.cancelAllDownloads();
        } else if (command == MapDownloaderService.Command.DELETE) {
            this.deleteDownload(item);
        }

        // With START_NOT_STICKY the system does not restart the service after it is killed unless
        // a new intent arrives.
        return START_NOT_STICKY;
    }

    /**
     * Only interrupts the threads. Each entry is removed by its own thread, and no status is sent
     * from here.
     */
    private void cancelAllDownloads() {
        Iterator<Entry<String, MapDownloaderService.DownloadThread>> iterator = downloads.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry<String, MapDownloaderService.DownloadThread> entry = iterator.next();
            (entry.getValue()).cancel();
        }

    }

    /**
     * Reads the file in 1024-byte chunks until read returns 0 or less, then writes each digest
     * byte as lowercase hex padded to two digits. For example, 0x0A gives "a", which is padded to
     * "0a", so 16 bytes give 32 characters. The result is compared with item.md5 exactly,
     * including case.
     */
    private String computeMd5(String fileName) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        FileInputStream inputStream = new FileInputStream(fileName);
        byte[] bytes = new byte[1024];

        int out;
        try {
            do {
                out = inputStream.read(bytes, 0, bytes.length);
                if (out > 0) {
                    digest.update(bytes, 0, out);
                }
            } while(out > 0);
        } finally {
            inputStream.close();
        }
        bytes = digest.digest();
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < bytes.length; ++i) {
            out = bytes[i] & 255;
            String hex = Integer.toHexString(out);
            if (hex.length() == 1) {
                sb.append('0');
            }

            sb.append(hex);
        }

        return sb.toString();
    }

    /**
     * Creates the directory for the map and a lock file marking the download as in progress.
     */
    private void prepareFile(MapDownloadItem item) throws IOException {
        File tmpDir = new File(item.directory);

        // The directory is created first so that the lock file can be made inside it.
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        if (item.storageType == 1 && Build.VERSION.SDK_INT >= 21) {
            DocumentStorage.getFile(item.directory.substring(0, item.directory.indexOf("CabPilot/maps")), new File(tmpDir, item.getFileName() + "-" + this.getPackageName() + "-." + "lock"), false);
        } else {
            // createNewFile leaves an existing lock file in place, so a resumed download reuses
            // it.
            File f = new File(tmpDir, item.getFileName() + "-" + this.getPackageName() + "-." + "lock");
            f.createNewFile();
        }
    }

    private void startDownload(MapDownloadItem item) {
        // At most one thread runs per md5, so a repeated DOWNLOAD or UPDATE for a running map is
        // ignored. The entry goes in before the thread starts, so a second command that arrives
        // right away already finds it.
        if (!downloads.containsKey(item.md5)) {
            MapDownloaderService.DownloadThread thread = new MapDownloaderService.DownloadThread(item);
            downloads.put(item.md5, thread);
            thread.start();
        }

    }

    /**
     * Stops a running thread if there is one, and broadcasts status 3 in either case. No file is
     * removed here.
     */
    private void deleteDownload(MapDownloadItem item) {
        MapDownloaderService.DownloadThread thread = downloads.get(item.md5);
        if (thread != null) {
            thread.cancel();
        }

        this.sendStatus(item, 3);
    }

    /**
     * Both branches open the file in append mode ("wa" for the content resolver, true for
     * FileOutputStream), so resumed bytes land after the ones already on disk. A null document
     * makes getUri throw a NullPointerException, which run catches together with IOException.
     */
    private OutputStream openOutputStream(MapDownloadItem item) throws NullPointerException, FileNotFoundException {
        OutputStream os = null;
        File first = new File(item.directory);
        if (!first.exists()) {
            first.mkdirs();
        }

        if (item.storageType == 1 && Build.VERSION.SDK_INT >= 21) {
            DocumentFile root = DocumentStorage.getFile(item.directory.substring(0, item.directory.indexOf("CabPilot/maps")), new File(first, item.getFileName()), false);
            os = this.getContentResolver().openOutputStream(root.getUri(), "wa");
        } else {
            File f = new File(first, item.getFileName());
            os = new FileOutputStream(f, true);
        }

        return os;
    }

    /**
     * The item is optional, because commands such as CANCEL_ALL do not need one.
     */
    public static Intent createIntent(Context context, MapDownloadItem item, MapDownloaderService.Command command) {
        Intent i = new Intent(context, MapDownloaderService.class);
        i.putExtra("PREF_COMMAND", command);
        if (item != null) {
            i.putExtra("PREF_ITEM_MAP", item);
        }

        return i;
    }

    /**
     * Does nothing if no thread runs for this md5. The map entry stays until the thread itself
     * ends.
     */
    private void cancelDownload(MapDownloadItem item) {
        MapDownloaderService.DownloadThread thread = downloads.get(item.md5);
        if (thread != null) {
            thread.cancel();
        }

    }

    /**
     * Broadcasts the map's name, display name, byte count and status code under the service's
     * class name as the action.
     */
    private void sendStatus(MapDownloadItem item, int status) {
        Intent i = new Intent("com.priravik.driver.service.MapDownloaderService");
        i.putExtra("NAME_MAP", item.name);
        i.putExtra("DISPLAY_NAME_MAP", item.displayName);
        i.putExtra("PROGRESS_MAP", item.downloadedSize);
        i.putExtra("STATUS", status);
        this.sendBroadcast(i);
    }

    private PendingIntent createContentIntent() {
        // The notification opens the "cities_maps" screen through ScreenIntents.
        return ScreenIntents.create(this, "cities_maps", 3);
    }

    /**
     * statusMessage is always the body text. The ticker and high priority are used only when
     * intermediate is true and the message is not null.
     */
    private void showNotification(MapDownloadItem item, String statusMessage, boolean intermediate) {
        String name = item.displayName;
        if (TextUtils.isEmpty(name)) {
            name = item.name;
        }

        NotificationManager nm = this.getNotificationManager();
        String statusMessage2 = null;
        if (intermediate) {
            statusMessage2 = statusMessage;
        }

        String detail = statusMessage2;
        if (statusMessage2 != null) {
            detail = TextFormatter.format(statusMessage2);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
        int progress = 0;
        if (!item.stopped) {
            long total = item.totalSize;
            long complete = item.downloadedSize;
            // The bar is shown only while the download is running and unfinished. Example: a total
            // of 200 with 50 bytes done gives 50 * (100 / 200) = 25.
            if (total > complete && total > 0L) {
                if (complete >= total) {
                    progress = 100;
                } else if (complete > 0L) {
                    progress = (int)((double)complete * (100.0 / (double)total));
                }

                builder.setProgress(100, progress, false);
            }
        }

        builder.setWhen(0L);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(false);
        builder.setContentTitle(name);
        builder.setContentText(statusMessage);
        // Deriving the id from the map name means each map keeps one notification that is updated
        // in place.
        int notificationId = item.name.hashCode() << 1;
        builder.setContentIntent(this.createContentIntent());
        // progress is reused here to hold the small icon resource. The download icon is used only
        // when the total size is known.
        progress = R.drawable.statusbar;
        if (item.totalSize > 0L) {
            progress = R.drawable.ic_download;
        }

        builder.setSmallIcon(progress);
        if (detail != null && !AppSettings.isSilent()) {
            builder.setTicker(detail);
        }

        if (detail != null) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            // With a when of 0 set above, hiding the timestamp keeps a meaningless time off the
            // notification.
            builder.setShowWhen(false);
        }

        nm.notify(notificationId, builder.build());
    }

    public NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            // Looked up once and then reused for every later notification.
            this.notificationManager = (NotificationManager)this.getSystemService("notification");
        }

        return this.notificationManager;
    }

    /**
     * The enum is serialized into the "PREF_COMMAND" extra and compared by identity in
     * onStartCommand.
     */
    public enum Command {
        DOWNLOAD,
        CANCEL,
        CANCEL_ALL,
        UPDATE,
        DELETE;

    }

    /**
     * Cancelling interrupts the thread. An InterruptedException takes the paused path. An
     * interrupt seen by the loop check before all bytes arrive also takes the paused path.
     */
    private class DownloadThread extends Thread {
        private MapDownloadItem item;
        /**
         * Read and written only by updateProgress, on this thread.
         */
        public long lastReportTime = 0L;

        public DownloadThread(MapDownloadItem item) {
            // The thread is named after the md5, which is also its key in downloads.
            super(item.md5);
            this.item = item;
        }

        public void cancel() {
            // The interrupt is the only signal. The thread sees it in the read loop or through an
            // InterruptedException.
            this.interrupt();
        }

        @Override
        public void run() {
            String notificationMsg;
            String checksum = null;
            HttpURLConnection connection = null;
            InputStream is = null;
            OutputStream os = null;
            try {
                connection = (HttpURLConnection)(new URL(this.item.url)).openConnection();
                // Resume a partial download from the bytes already written.
                if (this.item.downloadedSize > 0L && this.item.downloadedSize < this.item.totalSize) {
                    connection.setRequestProperty("Range", "bytes=" + this.item.downloadedSize + "-");
                }

                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                int responseCode = connection.getResponseCode();
                // Only 200 or 206 is accepted. Any other reply throws an IOException and ends up
                // on the CanNotWriteToFile path.
                if (responseCode != HttpURLConnection.HTTP_PARTIAL && responseCode != HttpURLConnection.HTTP_OK) {
                    throw new IOException();
                }

                is = new BufferedInputStream(connection.getInputStream());
                // The lock file and the output are opened only after the server has answered
                // successfully.
                MapDownloaderService.this.prepareFile(this.item);
                os = MapDownloaderService.this.openOutputStream(this.item);
                this.item.stopped = false;
                if (os == null) {
                    return;
                }

                OutputStream bos = new BufferedOutputStream(os, 1024);
                byte[] buffer = new byte[1024];
                // A 200 reply to a ranged request carries the whole file, so the bytes already on
                // disk are read past rather than written again.
                long skip = 0L;
                if (responseCode == HttpURLConnection.HTTP_OK && this.item.downloadedSize > 0L && this.item.downloadedSize < this.item.totalSize) {
                    skip = this.item.downloadedSize;
                }
                while (skip > 0L) {
                    // Example: with 3000 bytes on disk and a 200 reply, reads of 1024, 1024 and
                    // 952 bytes are thrown away. Reaching end of stream before that counts as an
                    // IOException.
                    int skipped = is.read(buffer, 0, (int) Math.min(skip, (long) buffer.length));
                    if (skipped < 0) {
                        throw new IOException();
                    }
                    skip -= skipped;
                }

                // Each chunk is written, flushed and counted before progress is reported, so
                // downloadedSize always matches the bytes handed to the stream.
                while(!Thread.currentThread().isInterrupted()) {
                    int bytesRead = is.read(buffer, 0, 1024);
                    if (bytesRead < 0) {
                        break;
                    }

                    bos.write(buffer, 0, bytesRead);
                    bos.flush();
                    this.item.downloadedSize += (long)bytesRead;
                    MapDownloaderService.this.updateProgress(this.item);
                    Thread.sleep(0L);
                }

                // Thread.interrupted also clears the flag. An interrupt is treated as a pause only
                // when bytes are still missing, so a download that has all its bytes finishes
                // normally.
                if (this.item.downloadedSize < this.item.totalSize && Thread.interrupted()) {
                    throw new InterruptedException();
                }

                // Closing first pushes every buffered byte into the file before it is hashed.
                // Status 5 is sent before the hash is computed.
                bos.close();
                MapDownloaderService.this.sendStatus(this.item, 5);
                checksum = MapDownloaderService.this.computeMd5(this.item.directory + "/" + this.item.getFileName());
                notificationMsg = null;
            } catch (InterruptedException e) {
                // A pause marks the item as stopped, broadcasts status 1, and leaves no checksum.
                notificationMsg = MapDownloaderService.this.getString(R.string.DownloadingIsPaused);
                this.item.stopped = true;
                MapDownloaderService.this.sendStatus(this.item, 1);
                checksum = null;
            } catch (IOException | NullPointerException e) {
                // A write or network failure marks the item as stopped but sends no status
                // broadcast from here.
                notificationMsg = MapDownloaderService.this.getString(R.string.CanNotWriteToFile);
                this.item.stopped = true;
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                notificationMsg = null;
                checksum = null;
                e.printStackTrace();
            } finally {
                // The output is closed again after bos.close, which is harmless. The connection is
                // disconnected on every path that reaches this block.
                closeQuietly(os);
                closeQuietly(is);
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // The lock is removed whatever the outcome was.
            MapDownloaderService.this.releaseLock(this.item);
            // Only a full byte count leads to the checksum check. A match unpacks the map and
            // sends status 2, and anything else sends status 4. A partial download keeps the
            // message set in its catch block.
            if (this.item.totalSize == this.item.downloadedSize) {
                if (checksum != null && checksum.equals(this.item.md5)) {
                    MapDownloaderService.this.unpackMap(this.item);
                    notificationMsg = MapDownloaderService.this.getString(R.string.DownloadIsComplete);
                    MapDownloaderService.this.sendStatus(this.item, 2);
                } else {
                    notificationMsg = MapDownloaderService.this.getString(R.string.FileIsIncorrect, this.item.displayName);
                    MapDownloaderService.this.sendStatus(this.item, 4);
                }
            }

            MapDownloaderService.this.showNotification(this.item, notificationMsg, true);
            Map<String, MapDownloaderService.DownloadThread> map = MapDownloaderService.downloads;
            // Removes the entry only if it still belongs to this thread, so that a different
            // thread registered under the same md5 is never dropped. Once the entry is gone, a new
            // DOWNLOAD for the same map can start.
            if (map.get(this.item.md5) == this) {
                map.remove(this.item.md5);
            }
            // Clearing the item drops this thread's reference to it once the work is done.
            this.item = null;
        }
    }
}
