/*
 * Builds the driver's settings string from preferences written just before and checks it field by
 * field. The test writes a few flags, a font scale and a theme value into the app preferences,
 * then wires a DriverStatusBuilder from real providers over the Robolectric application. It runs
 * the builder's suspending getPreferences in a blocking coroutine, splits the result on commas and
 * compares fixed indexes. The preferences must be committed before the builder reads them.
 */
package bg;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.display.AuthRequest;
import app.driver.status.DriverStatusBuilder;
import app.format.NumberFormatFactory;
import app.nortabex.PanicButtonProvider;
import app.offlinemap.OfflineMapsProvider;
import app.orders.ConfirmOrderActionsProvider;
import app.preferences.ConfigCache;
import app.preferences.LocalConfigRepository;
import app.preferences.LocalFlagReader;
import app.preferences.LocalFlagRepository;
import app.preferences.MemoryFlagRepository;
import app.preferences.MemoryConfigRepository;
import app.screen.KeepScreenOnProvider;
import app.sound2.AudioStreamTypeProvider;
import app.sound2.CachedFlagRepository;
import app.sound2.GetSoundUri;
import app.sound2.SoundEnabledReader;
import app.sound2.SoundStreamModuleKt;
import app.sound2.SoundUriModuleKt;
import app.sound2.VibrationModuleKt;
import app.sound2.VoiceServicesKt;
import app.sound2.VolumeModuleKt;
import app.sound2.VolumeProvider;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.data.repository.maps.OfflineMapRepository;

import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import language.LocaleSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings string sent with the login carries each setting at its fixed position (33 fields), read from
 * the driver's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverStatusStringTest {

    @Test
    public void settingsStandAtTheirPositions() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The default locale is pinned to Russian so the locale field comes out as ru. A default
        // taken from the host machine would change that field from machine to machine.
        Locale.setDefault(new Locale("ru", "RU"));
        // commit() rather than apply(), so the writes have finished before any provider reads
        // them.
        AppPreferences.get(context).edit()
                .putBoolean("keepscreen", false)
                .putBoolean("alarm_button", true)
                .putBoolean("confirm_order_driving", false)
                .putBoolean("use_offline_map", true)
                .putFloat("font_scale", 1.25f)
                .putInt("theme", R.drawable.abc_action_bar_item_background_material)
                .commit();
        // The theme button flag is true only when the day_night_button int preference equals 1.
        // Nothing above writes that key, so it reads the default 0 here.
        LocalFlagReader themeButton = new LocalFlagReader(new LocalFlagRepository() {
            @Override
            public Object read(Continuation<? super Boolean> continuation) {
                return AppPreferences.get(context).getInt("day_night_button", 0) == 1;
            }
        }, new MemoryFlagRepository() {
            // The value starts null, so get() returns null until set has been called.
            private Boolean value;

            @Override
            public Boolean get() {
                return value;
            }

            @Override
            public void set(boolean v) {
                value = v;
            }
        });
        // The five sound-related dependencies come from each module's getValue() and are cast to
        // the interfaces the builder takes. A value of another type fails here with a
        // ClassCastException.
        DriverStatusBuilder builder = new DriverStatusBuilder(
                new AuthRequest(context),
                themeButton,
                (CachedFlagRepository) VoiceServicesKt.createVoiceServices(context).getPlayerSession().getValue(),
                (SoundEnabledReader) VibrationModuleKt.createVibrationModule(context).getCallStateStore().getValue(),
                (AudioStreamTypeProvider) SoundStreamModuleKt.createSoundStreamModule(context).getStreamState().getValue(),
                (VolumeProvider) VolumeModuleKt.createVolumeModule(context).getVolumeState().getValue(),
                (GetSoundUri) SoundUriModuleKt.createSoundUriModule(context).getCallVolumeStore().getValue(),
                new ConfigCache(new LocalConfigRepository(context), new MemoryConfigRepository()),
                new LocaleSource(),
                new KeepScreenOnProvider(context),
                new OfflineMapsProvider(new OfflineMapRepository(context)),
                new ConfirmOrderActionsProvider(context),
                new PanicButtonProvider(context));

        // getPreferences is a suspend function, so it is called with the continuation that
        // runBlocking passes. The cast is needed because runBlocking returns Object to Java
        // callers.
        String text = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> builder.getPreferences(cont));
        // The -1 limit keeps trailing empty fields. Without it, a string ending in commas would
        // split into fewer than 33 parts and index 32 could be missing.
        String[] f = text.split(",", -1);

        // The whole text is the failure message, so a wrong count shows the string itself.
        assertEquals(text, 33, f.length);
        assertEquals("0", f[0]);
        assertEquals("1", f[2]);
        assertEquals("0", f[3]);
        assertEquals("1", f[4]);
        assertEquals("0", f[5]);
        // Joining consecutive fields checks several positions in one assertion and shows them
        // together on failure.
        assertEquals("0,1,3,1.25", String.join(",", f[6], f[7], f[8], f[9]));
        // Index 21 is expected to hold the literal text null. The ru at index 25 matches the
        // default locale set above.
        assertEquals("0,null,1,0,1,ru,1", String.join(",", f[20], f[21], f[22], f[23], f[24], f[25], f[26]));
        assertEquals("0,,0,0", String.join(",", f[27], f[28], f[29], f[30]));
        assertEquals("1", f[32]);
        // This check does not involve the builder. It shows that the factory's number format
        // writes 0.5 with a dot even under the ru default locale, where a locale-based format
        // would use a comma.
        assertEquals(NumberFormatFactory.create().format(0.5f), "0.5");
    }
}
