/*
 * Builds the app settings screen from R.xml.preferences and binds each entry to the in-memory
 * values in AppSoundSettings, to analytics events and to confirmation dialogs. onCreate loads the
 * XML, then every onStart runs setupAllPreferences again, so summaries and checked states are
 * rebuilt after returning from a child screen, and finally checks the intent for a request to open
 * the navigator list. Child screens for city, city maps and font scale are started with request
 * codes 203, 206 and 1, and onActivityResult turns their results into a recreate, a finish with
 * result 102 or a result flag for the caller. Each dialog path calls closeDialog before storing
 * its new dialog in currentDialog.
 */
package com.priravik.driver.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.TypedValue;

import com.priravik.R;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.AppState;
import com.priravik.driver.app.ContextProvider;
import com.priravik.driver.app.RangeAware;
import com.priravik.driver.app.Session;
import com.priravik.driver.app.SettingsHost;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.data.repository.NavigatorRepository;
import com.priravik.driver.data.repository.maps.OfflineMapRepository;
import com.priravik.driver.data.repository.settings.FontScaleRepository;
import com.priravik.driver.data.repository.settings.LanguageRepository;
import com.priravik.driver.di.Injector;
import com.priravik.driver.domain.model.Navigator;
import com.priravik.driver.feature.appsetting.FontScaleActivity;
import com.priravik.driver.feature.appsetting.FontScaleFormatter;
import com.priravik.driver.feature.citymaps.CityMapsActivity;
import com.priravik.driver.feature.dialog.builder.ConfirmDialogBuilder;
import com.priravik.driver.feature.map.MapCacheHolder;
import com.priravik.driver.model.account.Profile;
import com.priravik.driver.domain.model.citymaps.OfflineMap;
import com.priravik.driver.util.ArrayUtils;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.widgets.CheckBoxPreference;
import com.priravik.driver.widgets.ClearCacheMapPreference;

import com.priravik.driver.app.LocationUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings("deprecation")
public class PreferencesActivity
extends BaseActivity
implements ContextProvider, RangeAware {

    /**
     * Public and non-final, so code reading it gets whatever class was last assigned, not
     * necessarily this one.
     */
    public static Class activityClass = PreferencesActivity.class;

    /**
     * Each repository is resolved through Injector only on the first getValue call, so building
     * the activity does not create them.
     */
    private final Lazy<NavigatorRepository> navigatorsLazy = Injector.inject(NavigatorRepository.class);
    private final Lazy<LanguageRepository> languagesLazy = Injector.inject(LanguageRepository.class);
    private Lazy<FontScaleRepository> fontScaleLazy = Injector.inject(FontScaleRepository.class);
    private final Lazy<OfflineMapRepository> offlineMapsLazy = Injector.inject(OfflineMapRepository.class);

    /**
     * Per-instance flag: the VoIP restart warning appears on the first toggle only, until the
     * activity is recreated and the flag starts at false again.
     */
    private boolean voipWarningShown = false;

    /**
     * Resolves a theme attribute to the resource it references; TypedValue.resourceId stays 0 when
     * the attribute is missing or not a reference, which is why callers check for 0 before using
     * it.
     */
    private int resolveThemeResourceId(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public SettingsHost getSettingsHost() {
        // This screen provides no SettingsHost, so callers going through the interface receive
        // null.
        return null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate so the base class has finished its setup; the title is
        // skipped when the start was cancelled or there is no toolbar.
        if (!startCancelled && toolbar != null)
            toolbar.setTitle(R.string.Preferences);
    }

    /**
     * Called only after the city maps screen returns 102; logs the chosen offline map's name when
     * offline maps are on, or, otherwise, the online map name that MapCacheHolder gives for the
     * selected id.
     */
    private void logSelectedMap() {
        OfflineMapRepository offlineMaps = offlineMapsLazy.getValue();

        if (offlineMaps.isOfflineMapEnabled()) {
            OfflineMap selectedMap = offlineMaps.getSelectedMap();
            // An enabled offline mode can still have no selected map, in which case nothing is
            // logged.
            if (selectedMap != null) {
                Analytics.getInstance().logEvent("cMapOffline", AnalyticsParams.of("name", selectedMap.getName()));
            }
        } else {
            String selectedMapId = offlineMaps.getSelectedMapId();
            Analytics.getInstance().logEvent("сMapNet", AnalyticsParams.of("name", MapCacheHolder.instance.getMapName(selectedMapId)));
        }
    }

    private void setupCityPreference() {
        Preference cityPref = findPreference("city");
        String cityName = getAppPreferences().getString("cityname", null);
        // Falls back to the default label when no "cityname" has been stored yet.
        cityPref.setSummary(cityName == null ? getString(R.string._default) : cityName);
        cityPref.setOnPreferenceClickListener(preference -> {
            Analytics.getInstance().logClick("bCity");
            Intent intent = new Intent(this, CitySelectActivity.class);
            // Request code 203 is matched in onActivityResult, where RESULT_OK passes the data on
            // with result 102 and closes this screen.
            startActivityForResult(intent, 203);
            return true;
        });
    }

    private void applyDisplaySettings() {
        // Applies screen-level settings to this activity right away, unlike applySettings, which
        // the other handlers call.
        AppActivity.applyScreenSettings(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so handleNavigatorIntentExtra reads the new intent rather than the
        // one that first started the activity.
        setIntent(intent);
        handleNavigatorIntentExtra();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rebuilding on every start keeps summaries current after a child screen changed
        // something, for example the font scale label after FontScaleActivity.
        setupAllPreferences();

        // Must follow setupAllPreferences, because the navigator preference may be removed during
        // setup when the list is empty, and then there is nothing to open.
        handleNavigatorIntentExtra();
    }

    private void handleNavigatorIntentExtra() {
        Intent intent = getIntent();
        // Only the exact string "1" triggers the action; a missing extra gives null, which
        // equals() rejects without throwing.
        if ("1".equals(intent.getStringExtra("navigator"))) {
            // The extra is removed first so the list does not open again on the next onStart,
            // which calls this method too.
            intent.removeExtra("navigator");
            Preference preference = findPreference("navigators");
            if (preference != null) {
                PreferenceScreen ps = getPreferenceScreen();
                // Simulates a tap on the screen's list, passing the preference's order as the
                // adapter position, so the navigator choice dialog opens as if the user had tapped
                // it.
                ps.onItemClick(null, null, preference.getOrder(), 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML is loaded only when the start was not cancelled and the session is initialized;
        // otherwise the screen stays empty.
        if (!startCancelled && Session.initialized) {
            loadPreferences(R.xml.preferences);
        }
    }

    /**
     * Order matters only where one setup depends on another; setupDisplayPreferences itself runs
     * the alarm, theme, zoom, zone and organization name setups in sequence.
     */
    private void setupAllPreferences() {
        setupCityPreference();
        setupLanguagePreference();
        setupNavigatorPreference();
        setupMapPreferences();
        setupScreenPreferences();
        setupOrderPreferences();
        setupDisplayPreferences();
        setupSoundPreferences();
        setupChatPreferences();
        setupBehaviorPreferences();
    }

    private void setupBehaviorPreferences() {
        setupCheckBox(AppSoundSettings.useVoip, "use_voip", "use_voip", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cSip", AnalyticsParams.of("st", checked ? 1 : 0));
                try {
                    // The value is assigned before the dialog is built, so a Throwable caught
                    // below leaves the new setting in place and drops only the warning.
                    AppSoundSettings.useVoip = checked;

                    if (!voipWarningShown) {
                        // Set before showing the dialog, so later toggles in the same activity
                        // instance change the value silently.
                        voipWarningShown = true;
                        closeDialog();
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(PreferencesActivity.this);
                        builder.setTitle(R.string.WarningExcl);
                        builder.setMessage(R.string.UseVoipRestartAppWarning);
                        builder.setPositiveText(R.string.OK);
                        currentDialog = builder.showAlert();
                    }
                } catch (Throwable ignored) {}
            }
        });

        setupCheckBox(AppSoundSettings.showToastWhenMinimized, "compat_notify_when_minimized", "show_toast_when_minimized", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cToast", AnalyticsParams.of("st", checked ? 1 : 0));

                // Three values follow one checkbox: the toast flag, a changed marker in
                // toastSettingChanged, and detectLaunchers.
                AppSoundSettings.showToastWhenMinimized = checked;
                AppSoundSettings.toastSettingChanged = true;
                AppSoundSettings.detectLaunchers = checked;

                SharedPreferences.Editor editor = getAppPreferences().edit();
                // Ticking removes the "do_not_detect_launchers" key, and unticking writes true
                // under it. detectLaunchers in memory follows the checkbox.
                if (checked) {
                    editor.remove("do_not_detect_launchers");
                } else {
                    editor.putBoolean("do_not_detect_launchers", true);
                }
                editor.apply();
            }
        });

        setupCheckBox(AppSoundSettings.compatAnimation, "compat_animation", "compat_animation", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cAnima", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.compatAnimation = checked;
            }
        });

        // Unlike most checkboxes here, this one passes false as the fourth argument to
        // setupCheckBox.
        setupCheckBox(AppSoundSettings.compatDialogsButtons, "compat_dialogs_buttons", "compat_dialogs_buttons", false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cButtonDa", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.compatDialogsButtons = checked;
            }
        });

        // The preference key "compat_drag_n_drop" differs from the second key "drag_n_drop"; both
        // must match the XML and the stored settings.
        setupCheckBox(AppSoundSettings.dragAndDrop, "compat_drag_n_drop", "drag_n_drop", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cDragDrop", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.dragAndDrop = checked;
            }
        });
    }

    private void setupLanguagePreference() {
        ListPreference languages = (ListPreference) findPreference("language");
        // Names double as entry values, so the list's selected value is the language name itself,
        // not a code.
        String[] possibleLanguages = getLanguageNames();
        if (ArrayUtils.isEmpty(possibleLanguages)) {
            // With no available languages the list is disabled, but its value and summary are
            // still set to the current language below.
            languages.setEnabled(false);
        } else {
            languages.setEntries(possibleLanguages);
            languages.setEntryValues(possibleLanguages);
            languages.setEnabled(true);
        }
        String languageName = getCurrentLanguageName();
        languages.setValue(languageName);
        languages.setSummary(languageName);

        // The icon is set only when the current theme defines taximaximIconLanguage; a 0 id means
        // the theme lacks it.
        int id = resolveThemeResourceId(R.attr.taximaximIconLanguage);
        if (id != 0)
            languages.setIcon(id);

        languages.setOnPreferenceClickListener(new PreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.getInstance().logClick("bLang");
                return super.onPreferenceClick(preference);
            }
        });

        // languageName is captured when setup runs; because setup repeats on each onStart, it
        // reflects the language current at that time.
        languages.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String selectedLanguage = (String) newValue;
                // Example: current "English", user picks "English": no dialog; picks "Deutsch":
                // the confirm dialog opens. Empty selections are ignored.
                if (!TextUtils.isEmpty(selectedLanguage) && !selectedLanguage.equals(languageName)) {
                    showLanguageChangeDialog(languages, selectedLanguage);
                }
                // Returning false stops ListPreference from storing the new value; only the
                // dialog's OK path sets the value and summary.
                return false;
            }
        });
    }

    private String getCurrentLanguageName() {
        return languagesLazy.getValue().getCurrentLanguage().getName();
    }

    private String[] getLanguageNames() {
        // The repository's list of names is copied into an array for the ListPreference entries.
        return languagesLazy.getValue().getAvailableLanguages().toArray(new String[0]);
    }

    private void setupMapPreferences() {
        setupCheckBox(AppSoundSettings.visibleMapView, "visible_map_view", "map_view_visible", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cMapInfo", AnalyticsParams.of("st", checked ? 1 : 0));

                // Goes through the AppSoundSettings helper with a context instead of setting the
                // field directly, then applies the change with applySettings.
                AppSoundSettings.setMapViewVisible(PreferencesActivity.this, checked);
                applySettings();
            }
        });
        setupIntList(AppSoundSettings.mapTheme, "map_theme", "map_theme", 0, 0, new OnIntChanged() {
            @Override
            public void onChanged(int value) {
                // Only the in-memory theme value changes here; no applySettings call follows.
                AppSoundSettings.mapTheme = value;
            }
        }, true, true);

        // Online and offline map entries share one click handler; the flag passed as the second
        // argument is what tells CityMapsActivity which list to show.
        setupOfflineMapPreference();
        setupMapsPreference(findPreference("online_maps"), false);
        setupMapsPreference(findPreference("offline_maps"), true);
        Preference pref = findPreference("clear_cache_map");
        // Assumes "clear_cache_map" exists in the XML; a missing entry would throw here.
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.getInstance().logClick("bClearMap");
                showClearCacheMapDialog();
                return true;
            }
        });
    }

    private void setupOfflineMapPreference() {
        CheckBoxPreference offlineMapPreference = (CheckBoxPreference) findPreference("use_offline_map");
        // The offline map switch is optional in the XML, so its absence is not an error.
        if (offlineMapPreference == null) {
            return;
        }

        OfflineMapRepository offlineMaps = offlineMapsLazy.getValue();
        // The checked state comes from the repository rather than stored preferences, so it always
        // shows what the repository reports.
        offlineMapPreference.setChecked(offlineMaps.isOfflineMapEnabled());
        // A click listener instead of a change listener: the handler reads isChecked() as the
        // state after the tap.
        offlineMapPreference.setOnPreferenceClickListener(preference -> {
            onOfflineMapsToggled(offlineMapPreference);
            return true;
        });
    }

    private void onOfflineMapsToggled(CheckBoxPreference offlineMapPreference) {
        OfflineMapRepository offlineMaps = offlineMapsLazy.getValue();

        // Three outcomes: unchecked disables offline maps; checked with maps present enables them;
        // checked with none present shows a dialog whose OK unchecks the box again, leaving the
        // repository unchanged.
        if (!offlineMapPreference.isChecked()) {
            offlineMaps.disableOfflineMaps();
        } else if (offlineMaps.hasOfflineMaps()) {
            offlineMaps.enableOfflineMaps();
        } else {
            showOfflineMapsNotFoundDialog(offlineMapPreference);
        }
    }

    private void setupMapsPreference(Preference preference, boolean isOffline) {
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Request code 206 is handled in onActivityResult, which expects the custom result
                // 102 when a map was picked.
                CityMapsActivity.Companion.start(
                        PreferencesActivity.this,
                        206,
                        isOffline);
                return true;
            }
        });
    }

    private void onCacheCleared() {
        // Clears the map cache, then sets result 102 so the caller learns something changed; the
        // activity itself stays open.
        MapCacheHolder.instance.clearCache();
        setResult(102);
        ToastUtils.show(this, getString(R.string.toastMessageAfterClearCacheMap), false);
    }

    private void setupAlarmButton() {
        // Three states: level 0 or below hides the option through disablePreference with the
        // "display" category; no GPS disables it with a NoGPS summary; otherwise it works as a
        // checkbox.
        boolean visible = AppState.alarmButtonLevel > 0;
        if (!visible) {
            disablePreference("alarm_button", false, false, (PreferenceCategory) findPreference("display"));
            return;
        }

        if (!LocationUtils.isGpsAvailable(this)) {
            Preference preference = disablePreference("alarm_button", false, false, null);
            if (preference != null) {
                preference.setSummary(R.string.NoGPSSummary);
            }
            return;
        }

        // Passes null as the second key, so the value is persisted only through
        // AppSoundSettings.setAlarmButton in the handlers, not by setupCheckBox.
        Preference preference = setupCheckBox(AppSoundSettings.alarmButton, "alarm_button", null, false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                // Checking does not commit: the warning dialog commits on OK and unticks on
                // Cancel. Unticking commits at once and logs st 0; the st 1 event is attached to
                // the dialog instead.
                if (checked)
                    showAlarmWarningDialog();
                else {
                    Analytics.getInstance().logEvent("cAlarm", AnalyticsParams.of("st", 0));
                    AppSoundSettings.setAlarmButton(getAppPreferences(), false);
                    applySettings();
                }
            }
        });
        if (preference != null) {
            // Re-enabled and summary cleared explicitly, since this method runs on every onStart
            // and the other branches leave a summary on the same preference.
            preference.setEnabled(true);
            preference.setSelectable(true);
            preference.setSummary(null);
        }

        if (AppState.isAlarmActive()) {
            // While an alarm is active the option is disabled again and keeps its current value,
            // so it cannot be switched off mid-alarm.
            preference = disablePreference("alarm_button", AppSoundSettings.alarmButton, false, null);
            if (preference != null) {
                preference.setSummary(R.string.AlarmNoDisableInAlarm);
            }
        }
    }

    private void showAlarmWarningDialog() {
        closeDialog();

        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setTitle(R.string.WarningExcl);
        builder.setMessage(R.string.AlarmButtonWarningMsg);
        builder.setPositiveText(R.string.OK);
        // OK is the only place the alarm button is turned on; it stores the flag in app
        // preferences and applies settings.
        builder.setOnPositive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppSoundSettings.setAlarmButton(getAppPreferences(), true);
                applySettings();
                return null;
            }
        });
        builder.setNegativeText(R.string.CancelCaps);
        // Cancel only reverts the checkbox, as nothing was stored when it was ticked.
        builder.setOnNegative(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((CheckBoxPreference) findPreference("alarm_button")).setChecked(false);
                return null;
            }
        });
        // The "cAlarm" event with st 1 is handed to the builder rather than logged here, so it is
        // tied to the dialog.
        builder.setEvent("cAlarm", AnalyticsParams.of("st", 1));
        currentDialog = builder.show();
    }

    private void showOfflineMapsNotFoundDialog(CheckBoxPreference offlineMapPreference) {
        closeDialog();

        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setMessage(R.string.OfflineMapsNotFound);
        // The OK action reverts the checkbox, since there are no maps to switch to.
        builder.setOnPositive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                offlineMapPreference.setChecked(false);
                return null;
            }
        });
        currentDialog = builder.showAlert();
    }

    private void showClearCacheMapDialog() {
        closeDialog();

        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setMessage(R.string.clearCacheMapMessageDialog);
        builder.setPositiveText(R.string.Yes);
        // On Yes the cache is cleared, result 102 is set, and the displayed cache size is
        // refreshed on the "clear_cache_map" preference.
        builder.setOnPositive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onCacheCleared();
                ClearCacheMapPreference preference = (ClearCacheMapPreference) findPreference("clear_cache_map");
                preference.updateCacheSize();
                return null;
            }
        });
        builder.setNegativeText(R.string.No);
        // Only the event name is passed here; no parameters go with it, unlike the setEvent calls
        // elsewhere.
        builder.setEventName("bClearMapOK");
        currentDialog = builder.show();
    }

    private void setupSoundPreferences() {
        // These helpers receive only the analytics event names for their checkbox and click.
        setupExitSoundPreference("сAudioExit", "bAudioExit");
        setupVolumePreference("cVolume", "bVolume");

        setupCheckBox(AppSoundSettings.voiceCommands, "voice_commands", "voice_commands", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cResponseWithVoice", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.voiceCommands = checked;
            }
        });

        setupCheckBox(AppSoundSettings.newSounds, "new_sounds", "new_sounds", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cNewRington", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.newSounds = checked;
            }
        });

        // Opens the ringtone settings, shown behind a warning dialog when
        // AppSoundSettings.showRingtonesWarning is set.
        Preference pref = findPreference("events");

        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.getInstance().logClick("bRington");
                if (AppSoundSettings.showRingtonesWarning) {
                    closeDialog();

                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(PreferencesActivity.this);
                    builder.setMessage(R.string.RingtonesWarning);
                    builder.setPositiveText(R.string.Continue);
                    builder.setOnPositive(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            openSoundPreferences();
                            return null;
                        }
                    });
                    builder.setNegativeText(R.string.Cancel);
                    builder.setEventName("bRingtonOk");
                    currentDialog = builder.show();
                } else {
                    // Without the warning flag the ringtone screen opens directly.
                    openSoundPreferences();
                }
                return true;
            }
        });
    }

    private void openSoundPreferences() {
        // Any Throwable from startActivity is turned into a retry toast instead of crashing the
        // settings screen.
        try {
            Intent intent = new Intent(this, SoundPreferencesActivity.class);
            startActivity(intent);
        } catch (Throwable e) {
            ToastUtils.show(this, R.string.ErrorTryAgain, false);
        }
    }

    private void setupDisplayPreferences() {
        setupAlarmButton();

        setupThemePreferences();
        setupCheckBox(AppSoundSettings.tabsAlbumRight, "tabs_album_right", "tabs_album_right", false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cTabRight", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.tabsAlbumRight = checked;
                applySettings();
            }
        });
        setupZoomControls();

        // The resource boolean can differ by device configuration; where it is false the
        // two-column option is removed from the "display" group and never bound.
        if (getResources().getBoolean(R.bool.zones_orders_grid_land)) {
            setupCheckBox(AppSoundSettings.cardsTwoColumns, "cards_two_columns", "cards_two_columns", false, new OnBooleanChanged() {
                @Override
                public void onChanged(boolean checked) {
                    Analytics.getInstance().logEvent("cOrder2Column", AnalyticsParams.of("st", checked ? 1 : 0));

                    AppSoundSettings.cardsTwoColumns = checked;
                }
            });

        } else {
            removePreference("display", "cards_two_columns");
        }

        setupCheckBox(AppSoundSettings.cardsCompact, "cards_compact", "cards_compact", false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                // No analytics event and no applySettings call here, unlike the neighbouring
                // display checkboxes.
                AppSoundSettings.cardsCompact = checked;
            }
        });

        setupZonePreferences();

        setupOrganizationNamePreference();
    }

    private void setupScreenPreferences() {
        setupCheckBox(AppSoundSettings.keepScreenOn, "keepscreen", "keepscreen", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("сIlluminat", AnalyticsParams.of("st", checked ? 1 : 0));
                AppSoundSettings.keepScreenOn = checked;
                // Screen options call applyDisplaySettings, which acts on this activity at once
                // instead of going through applySettings.
                applyDisplaySettings();
            }
        });

        setupCheckBox(AppSoundSettings.vibrate, "vibrate", "vibrate", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cVibration", AnalyticsParams.of("st", checked ? 1 : 0));
                AppSoundSettings.vibrate = checked;
                applyDisplaySettings();
            }
        });
    }

    private void setupOrderPreferences() {
        setupCheckBox(AppSoundSettings.confirmOrderDriving, "confirm_order_driving", "confirm_order_driving", true, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cButtonAction", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.confirmOrderDriving = checked;
            }
        });
    }

    private void setupThemePreferences() {
        // Night mode counts as on when themeId equals the first of the two drawable ids that the
        // handler passes to setTheme; null as the second key leaves saving to the helpers.
        setupCheckBox(AppSoundSettings.themeId == R.drawable.abc_action_bar_item_background_material, "theme", null, false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean nightMode) {
                Analytics.getInstance().logEvent("cNightScreen", AnalyticsParams.of("st", nightMode ? 1 : 0));

                // Any manual theme choice first switches off automatic theme updates, then sets
                // one of the two theme ids.
                AppSoundSettings.setAutoUpdateTheme(PreferencesActivity.this, false);
                AppSoundSettings.setTheme(PreferencesActivity.this,
                        nightMode ? R.drawable.abc_action_bar_item_background_material
                        : R.drawable.abc_btn_borderless_material);
                applySettings();
            }
        });
        setupCheckBox(AppSoundSettings.dayNightButton > 0, "day_night_button", null, false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cButtonDay", AnalyticsParams.of("st", checked ? 1 : 0));

                // Stored as 1 or 0 and written to "day_night_button" explicitly, since null as the
                // second key leaves setupCheckBox nothing to save under.
                AppSoundSettings.dayNightButton = checked ? 1 : 0;
                getAppPreferences().edit().putInt("day_night_button", AppSoundSettings.dayNightButton).apply();
                applySettings();
            }
        });
        setupCheckBox(AppSoundSettings.autoUpdateTheme, "auto_update_theme", "auto_update_theme", false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cAutoScreen", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.autoUpdateTheme = checked;
            }
        });
    }

    private void setupZoomControls() {
        PackageManager manager = getPackageManager();
        // Devices without multitouch get the zoom option disabled in "display"; a null
        // PackageManager is treated as supporting multitouch.
        if (manager != null && !manager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
            disablePreference("zoom_controls", false, true, (PreferenceCategory) findPreference("display"));
        } else {
            setupCheckBox(AppSoundSettings.zoomControls, "zoom_controls", "zoom_controls", false, new OnBooleanChanged() {
                @Override
                public void onChanged(boolean checked) {
                    Analytics.getInstance().logEvent("cButtonScale", AnalyticsParams.of("st", checked ? 1 : 0));

                    AppSoundSettings.zoomControls = checked;
                    applySettings();
                }
            });
        }
    }

    private void setupZonePreferences() {
        setupIntList(AppSoundSettings.zonesItemSize, "zones_item_size", "zone_height", 3, 0, new OnIntChanged() {
            @Override
            public void onChanged(int value) {
                Analytics.getInstance().logEvent("cLineSizeZone", AnalyticsParams.of("id", value));
                AppSoundSettings.zonesItemSize = value;
            }
        }, true, true);

        // The click listener is attached after setupIntList has bound the list, and only if the
        // entry exists in the XML.
        ListPreference lp = (ListPreference) findPreference("zones_item_size");
        if (lp != null) {
            lp.setOnPreferenceClickListener(new PreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Analytics.getInstance().logClick("bLineSizeZone");
                    return super.onPreferenceClick(preference);
                }
            });
        }

        setupFontScalePreference();

        // The saved key "font_scale_dialogs_3" differs from the preference key
        // "font_scale_dialogs"; both must stay in step with the stored settings.
        setupCheckBox(AppSoundSettings.fontScaleDialogs, "font_scale_dialogs", "font_scale_dialogs_3", false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cUseDialog", AnalyticsParams.of("st", checked ? 1 : 0));

                AppSoundSettings.fontScaleDialogs = checked;
            }
        });
    }

    private void setupFontScalePreference() {
        Preference fontScalePreference = findPreference("font_scale");

        FontScaleRepository fontScale = fontScaleLazy.getValue();
        FontScaleFormatter sizeDescription = new FontScaleFormatter(this);
        // The summary is formatted from the repository's current scale; onStart rebuilds it after
        // FontScaleActivity returns.
        fontScalePreference.setSummary(sizeDescription.format(fontScale.getFontScale()));

        fontScalePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.getInstance().logClick("bTextSize");
                // Request code 1; on RESULT_OK onActivityResult applies settings and recreates the
                // activity so the new scale takes effect.
                FontScaleActivity.start(PreferencesActivity.this, 1);
                return true;
            }
        });
    }

    private void setupChatPreferences() {
        setupCheckBox(AppSoundSettings.copyChatText, "copy_chat_text", "copy_chat_text", false, new OnBooleanChanged() {
            @Override
            public void onChanged(boolean checked) {
                Analytics.getInstance().logEvent("cCopyText", AnalyticsParams.of("st", checked ? 1 : 0));
                AppSoundSettings.copyChatText = checked;
                applySettings();
            }
        });

        setupStringList(AppSoundSettings.addressInChat, "address_in_chat", "address_in_chat", null, new OnStringChanged() {
            @Override
            public void onChanged(String value) {
                // An empty or null choice is logged as "0", so analytics never gets an empty id.
                Analytics.getInstance().logEvent("cChatting", AnalyticsParams.of("id", TextUtils.isEmpty(value) ? "0" : value));
                AppSoundSettings.addressInChat = value;
                applySettings();
            }
        });

        ListPreference lp = (ListPreference) findPreference("address_in_chat");
        lp.setOnPreferenceClickListener(new PreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.getInstance().logClick("bChatting");
                return super.onPreferenceClick(preference);
            }
        });
    }

    private void setupOrganizationNamePreference() {
        // The option exists only when the profile enables organization names; otherwise nothing is
        // added.
        if (!Profile.getInstance().isOrganizationNameEnabled())
            return;

        PreferenceGroup pg = (PreferenceGroup) findPreference("display");

        List<Preference> preferences = new ArrayList<>(0);
        int count = pg.getPreferenceCount();
        int order = count;
        int idx = 0;
        boolean found = false;
        // Because setup repeats on each onStart, this check keeps the entry from being inserted
        // twice; when it is already present the loop does not run.
        boolean added = pg.findPreference("display_organization_name") != null;
        // Shifts every preference after "balance_and_status_everywhere" up by one so the new entry
        // fits right after it. Example: target order 2 in five items: new order 3, later orders
        // 3,4 become 4,5. If the key is never found, order stays at the item count.
        for (int i = 0; i < count && !added; i++) {
            Preference pref = pg.getPreference(idx);

            if (found) {
                pref.setOrder(pref.getOrder() + 1);
            } else {
                if ("balance_and_status_everywhere".equals(pref.getKey())) {
                    order = pref.getOrder() + 1;
                    found = true;
                }
            }
            idx++;
        }

        // A new object is built even when the entry already exists, but it is added only when it
        // was missing; setupCheckBox then binds whichever one the key finds.
        CheckBoxPreference pref = new CheckBoxPreference(this);
        pref.setTitle(R.string.OrganizationName);
        pref.setKey("display_organization_name");
        pref.setOrder(order);
        pref.setLayoutResource(R.layout.preference);
        if (!added)
            pg.addPreference(pref);

        setupCheckBox(AppSoundSettings.displayOrganizationName,
                "display_organization_name", "display_organization_name", false, checked -> {
            AppSoundSettings.displayOrganizationName = checked;
            applySettings();
        });

        for (Preference p : preferences) {
            pg.addPreference(p);
        }
        preferences.clear();
    }

    private void setupNavigatorPreference() {
        // The entry is optional in the XML; without it there is nothing to set up.
        final ListPreference navigatorsPreference = (ListPreference) findPreference("navigators");
        if (navigatorsPreference == null) {
            return;
        }

        NavigatorRepository navigators = navigatorsLazy.getValue();
        // The repository's list can include navigators that are not installed;
        // populateNavigatorEntries labels those separately.
        List<Navigator> installedNavigators = navigators.getNavigators(false);

        if (installedNavigators.isEmpty()) {
            ((PreferenceGroup) findPreference("mainScreen")).removePreference(navigatorsPreference);
            return;
        }

        populateNavigatorEntries(navigatorsPreference, installedNavigators);

        navigatorsPreference.setOnPreferenceClickListener(new PreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.getInstance().logClick("bNavigator");
                return super.onPreferenceClick(preference);
            }
        });

        navigatorsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The empty value of "Not selected" is also looked up; when the lookup returns
                // null the analytics id becomes "0".
                String packageName = (String) newValue;
                Navigator navigator = navigatorsLazy.getValue().findByPackageName(packageName);
                Analytics.getInstance().logEvent("cNavigator",
                        AnalyticsParams.of("id", navigator == null ? "0": newValue));

                // A null or installed choice is applied at once; choosing one not installed starts
                // its installation and leaves the selection unchanged.
                if (navigator == null || navigator.isInstalled()) {
                    applyNavigatorSelection(navigatorsPreference, navigator);
                } else {
                    navigatorsLazy.getValue().install(navigator);
                }
                // Returning false keeps ListPreference from storing the value itself;
                // applyNavigatorSelection sets it instead.
                return false;
            }
        });
    }

    private void populateNavigatorEntries(ListPreference preference, List<Navigator> installedNavigators) {
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();

        // The first entry means no navigator, with an empty value, so entries and values stay
        // parallel lists of equal length.
        entries.add(getString(R.string.NotSelected));
        entryValues.add("");

        // Example: A installed, B not: entries [NotSelected, A, formatted "B not installed"],
        // values ["", pkgA, pkgB].
        for (Navigator n : installedNavigators) {
            if (n.isInstalled()) {
                entries.add(n.getName());
            } else {
                entries.add(getString(R.string.NavigatorNotInstalled, n.getName()));
            }
            entryValues.add(n.getPackageName());
        }

        preference.setEntries(entries.toArray(new String[entries.size()]));
        preference.setEntryValues(entryValues.toArray(new String[entryValues.size()]));

        String savedPackageName = AppSoundSettings.navigatorPackage;
        // Restores the saved choice; if that package is no longer installed,
        // applyNavigatorSelection resets it to empty and saves the reset.
        Navigator n = navigatorsLazy.getValue().findByPackageName(savedPackageName);
        applyNavigatorSelection(preference, n);
    }

    private void applyNavigatorSelection(ListPreference preference, Navigator n) {
        // Both branches save through AppSoundSettings.setNavigator and update value and summary
        // together, so the list, summary and setting agree.
        if (n == null || !n.isInstalled()) {
            AppSoundSettings.setNavigator(PreferencesActivity.this, "");
            preference.setValue("");
            preference.setSummary(getString(R.string.NotSelected));
        } else {
            AppSoundSettings.setNavigator(PreferencesActivity.this, n.getPackageName());
            preference.setValue(n.getPackageName());
            preference.setSummary(n.getName());
        }
    }

    // Lifecycle

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request 1 is the font scale screen: settings are applied and the activity
                // recreated so the new scale shows.
                if (resultCode == Activity.RESULT_OK) {
                    applySettings();
                    recreate();
                }
                break;

            case 203:
                if (resultCode == Activity.RESULT_OK) {
                    // The city screen's data is passed on with result 102 and this screen closes.
                    setResult(102, data);
                    finish();
                }
                break;

            case 206:
                // Only the custom result 102 counts here, not RESULT_OK; the map is logged and
                // flag 102 is set for the caller.
                if (resultCode == 102) {
                    logSelectedMap();
                    setResultFlag(102);
                }
                break;


            default:
                // Only unhandled request codes reach super; the three cases above consume theirs.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    // Helpers

    private void showLanguageChangeDialog(final ListPreference pref, final String language) {
        // On OK the cached "pref_cache_menu" entry is removed, the language is set, the list is
        // updated, AppState is notified, result flag 103 is set and the screen closes. Cancel has
        // no handler, so the list keeps its old value, since the change listener returned false.
        closeDialog();

        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setMessage(R.string.ApplySelectedLanguageQst);
        builder.setPositiveText(R.string.OK);
        builder.setOnPositive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getAppPreferences().edit().remove("pref_cache_menu").apply();
                languagesLazy.getValue().setLanguage(language);
                pref.setValue(language);
                pref.setSummary(language);
                AppState.onLanguageChanged(getAppPreferences());
                setResultFlag(103);
                finish();
                return null;
            }
        });
        // The event carries the chosen language name as its id; as with the alarm, it is given to
        // the builder rather than logged here.
        builder.setEvent("cLang", AnalyticsParams.of("id", language));
        builder.setNegativeText(R.string.CancelCaps);
        currentDialog = builder.show();
    }
}
