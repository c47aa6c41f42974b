/*
 * Each test stores a token, prepares AppSettings, starts Koin and builds PreferencesActivity, then
 * lays out its list. Rows are tapped through the root PreferenceScreen's onItemClick at the
 * adapter index of the preference found by key, and the main looper is idled after each tap.
 * Started screens are read from the shadow's queue of started activities. Checks read both the
 * static AppSoundSettings fields and the values stored in AppPreferences.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.app.AppSettings;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.feature.appsetting.FontScaleActivity;
import com.priravik.driver.feature.citymaps.CityMapsActivity;
import com.priravik.driver.ui.activities.CitySelectActivity;
import com.priravik.driver.ui.activities.PreferencesActivity;
import com.priravik.driver.ui.activities.SoundPreferencesActivity;
import com.priravik.driver.widgets.CheckBoxPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen opens the screens of its items and keeps what the driver ticks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@SuppressWarnings("deprecation")
public class SettingsTest {
    private Application app;
    private PreferencesActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.get(app).edit().putString("token", "tok-1001").commit();
        AppSettings.prepare(app);
        KoinSetup.start(app);
        screen = Robolectric.setupActivity(PreferencesActivity.class);
        ListView list = screen.findViewById(android.R.id.list);
        // EXACTLY specs fix the list at 480 × 8000 px; the large height lets rows far down the
        // list be laid out without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        // Runs whatever the activity posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of that setting as the list does. */
    private void tap(String key) {
        // Rows are matched by identity against findPreference(key), and i is the flattened root
        // adapter position that onItemClick takes; the parent and view are passed as null.
        PreferenceScreen root = screen.getPreferenceScreen();
        ListAdapter rows = root.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == screen.findPreference(key)) {
                root.onItemClick(null, null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A key with no row fails the test at once instead of tapping nothing.
        throw new AssertionError("no row " + key);
    }

    private String opened() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started screen, or null when none is left.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void itemsOpenTheirScreens() {
        // Taps and checks alternate, so each opened() call sees the intent from the tap just
        // before it.
        tap("font_scale");
        assertEquals(FontScaleActivity.class.getName(), opened());
        tap("events");
        assertEquals(SoundPreferencesActivity.class.getName(), opened());
        tap("city");
        assertEquals(CitySelectActivity.class.getName(), opened());
        tap("offline_maps");
        // Read directly rather than through opened(), because the is_offline extra is checked too.
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(CityMapsActivity.class.getName(), maps.getComponent().getClassName());
        assertTrue(maps.getBooleanExtra("is_offline", false));
    }

    @Test
    public void anUntickedBoxIsKeptUnderItsSettingsKey() {
        // The box starts ticked, so one tap unticks it.
        assertTrue(((CheckBoxPreference) screen.findPreference("visible_map_view")).isChecked());
        tap("visible_map_view");
        assertFalse(AppSoundSettings.visibleMapView);
        // The default is true, so reading false shows false was stored under map_view_visible, a
        // key other than the row's visible_map_view.
        assertFalse(AppPreferences.get(app).getBoolean("map_view_visible", true));
    }

    @Test
    public void untickingTheMinimizedToastKeepsLauncherDetectionOffAfterARestart() {
        tap("compat_notify_when_minimized");
        // load() re-reads the stored preferences into the static fields, so the check is on what
        // was stored, not only on the live value.
        AppSoundSettings.load(AppPreferences.get(app));
        assertFalse(AppSoundSettings.detectLaunchers);
    }

    @Test
    public void offlineMapsStayOffWhileNoneIsDownloaded() {
        tap("use_offline_map");
        // The tap shows a dialog; its positive button is pressed and the looper is idled so the
        // button's handling runs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBoxPreference) screen.findPreference("use_offline_map")).isChecked());
        // The default is false here: both the box and the stored value are still off after the
        // dialog is accepted.
        assertFalse(AppPreferences.get(app).getBoolean("use_offline_map", false));
    }
}
