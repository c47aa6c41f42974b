/*
 * Starts a stub server and fetches the full map bytes from it once in setUp. Each test then writes
 * the first 1000 of those bytes into the map directory and starts the downloader service with a
 * DOWNLOAD command whose item says 1000 bytes are already downloaded. download polls the
 * broadcasts the service sends until one carries a final STATUS. The tests then compare that
 * status, the file on disk and the lock file against the MD5 they passed in.
 */
package maps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.priravik.driver.responses.MapDownloadItem;
import com.priravik.driver.service.MapDownloaderService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The map downloader resumes a partial map with a Range request and checks it by MD5. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloadTest {
    private StubServer server;
    private File dir;
    private byte[] full;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("stubs/seed.json", 0);
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "CabPilot/maps");
        // The reference bytes come from the same URL the service is given below, so the expected
        // file and its MD5 are whatever the server serves.
        try (InputStream in = new URL(server.baseUrl() + "maps/north.map").openStream()) {
            full = in.readAllBytes();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int download(String md5) throws Exception {
        dir.mkdirs();
        // Exactly 1000 bytes are written and downloadedSize is set to 1000, so the file starts as
        // a partial copy; a finished file equal to full must hold the kept prefix plus the
        // remaining bytes.
        Files.write(new File(dir, "north.map").toPath(), Arrays.copyOf(full, 1000));
        MapDownloadItem item = new MapDownloadItem();
        item.name = "north.map";
        item.displayName = "North city";
        item.url = server.baseUrl() + "maps/north.map";
        item.md5 = md5;
        item.directory = dir.getAbsolutePath();
        item.downloadedSize = 1000;
        item.totalSize = full.length;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = MapDownloaderService.createIntent(app, item, MapDownloaderService.Command.DOWNLOAD);
        Robolectric.buildService(MapDownloaderService.class, intent).create().startCommand(0, 1);
        // Up to 200 rounds of 50 ms (about 10 s). Each round runs pending main-looper tasks, then
        // scans every broadcast sent so far. The result is -1 if no final status arrived in time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                int status = sent.getIntExtra("STATUS", 0);
                // 2 is the status the matching-checksum test asserts and 4 the one the
                // wrong-checksum test asserts. Any other STATUS, or a missing extra read as 0,
                // keeps the loop going.
                if (status == 2 || status == 4) return status;
            }
            Thread.sleep(50);
        }
        return -1;
    }

    @Test
    public void resumesAndVerifiesMap() throws Exception {
        StringBuilder md5 = new StringBuilder();
        // Builds the lowercase hex MD5. b & 255 turns the signed byte into 0..255, so %02x always
        // gives two digits; for example byte -1 becomes ff rather than a sign-extended value.
        for (byte b : MessageDigest.getInstance("MD5").digest(full)) md5.append(String.format("%02x", b & 255));
        assertEquals(2, download(md5.toString()));
        assertArrayEquals(full, Files.readAllBytes(new File(dir, "north.map").toPath()));
        // A successful download must also leave no lock file beside the map.
        assertEquals(false, new File(dir, "north.map-com.priravik-.lock").exists());
    }

    @Test
    public void wrongChecksumIsReported() throws Exception {
        // A well-formed 32-hex-digit value that the test expects the service to reject after the
        // download.
        assertEquals(4, download("0123456789abcdef0123456789abcdef"));
    }
}
