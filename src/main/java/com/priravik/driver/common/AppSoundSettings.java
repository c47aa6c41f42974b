package com.priravik.driver.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.priravik.driver.app.AppPreferences;

/**
 * Sound, display and behaviour settings, held statically and kept in the "Preferences" file under
 * the keys the settings screens use.
 */
public class AppSoundSettings {
    public static String statusChangedSound;
    public static String messageSound;
    public static String orderNewSound;
    public static String orderOfferedSound;
    public static String orderAssignedSound;
    public static String orderNotAcceptedSound;
    public static String driverLateSound;
    public static String clientLateSound;
    public static String alarmSound;
    public static boolean useNewSounds = true;
    public static boolean newSounds = true;
    public static boolean showRingtonesWarning;

    public static boolean useVoip = true;
    public static boolean showToastWhenMinimized = true;
    public static boolean toastSettingChanged;
    public static boolean detectLaunchers = true;
    public static boolean compatAnimation = true;
    public static boolean compatDialogsButtons;
    public static boolean dragAndDrop = true;
    public static boolean visibleMapView = true;
    public static int mapTheme;
    public static boolean alarmButton;
    public static boolean voiceCommands = true;
    public static boolean tabsAlbumRight;
    public static boolean cardsTwoColumns;
    public static boolean cardsCompact;
    public static boolean keepScreenOn = true;
    public static boolean vibrate = true;
    /** Whether the device is a tablet, and whether the screen is in landscape: lists may then show a grid. */
    public static boolean isTablet;
    public static boolean isLandscape;
    public static boolean confirmOrderDriving = true;
    public static int themeId;
    public static int dayNightButton;
    public static boolean autoUpdateTheme;
    public static boolean zoomControls;
    public static int zonesItemSize = 3;
    public static boolean fontScaleDialogs;
    public static boolean copyChatText;
    public static String addressInChat;
    public static boolean displayOrganizationName;
    public static String navigatorPackage;
    /** The zone groups tab lists the zones before the orders. */
    public static boolean zonesFirst;
    /** The driver may set a place on the map himself (address search on the map, the order's map page). */
    public static boolean debugLocationEnabled;
    /** The account picker's permission: 0 while it may still be asked with a rationale, -1 after. */
    public static int permissionState;
    /** The voice prompts' volume, 0 to 1. */
    public static float volume = 1f;
    /** The sounds' stream as the sound settings name it: multimedia, alarm, notification or ringtone. */
    public static String audioStreamType;

    public static void load(SharedPreferences prefs) {
        statusChangedSound = prefs.getString("sound_status_changed", null);
        messageSound = prefs.getString("sound_message", null);
        orderNewSound = prefs.getString("sound_order_new", null);
        orderOfferedSound = prefs.getString("sound_order_offered", null);
        orderAssignedSound = prefs.getString("sound_order_assigned", null);
        orderNotAcceptedSound = prefs.getString("sound_order_not_accepted", null);
        driverLateSound = prefs.getString("sound_driver_late", null);
        clientLateSound = prefs.getString("sound_client_late", null);
        alarmSound = prefs.getString("sound_alarm", null);
        newSounds = prefs.getBoolean("new_sounds", true);
        useNewSounds = newSounds;
        showRingtonesWarning = prefs.getBoolean("ringtones_warning", false);

        useVoip = prefs.getBoolean("use_voip", true);
        showToastWhenMinimized = prefs.getBoolean("show_toast_when_minimized", true);
        detectLaunchers = !prefs.getBoolean("do_not_detect_launchers", false);
        compatAnimation = prefs.getBoolean("compat_animation", true);
        compatDialogsButtons = prefs.getBoolean("compat_dialogs_buttons", false);
        dragAndDrop = prefs.getBoolean("drag_n_drop", true);
        visibleMapView = prefs.getBoolean("map_view_visible", true);
        mapTheme = prefs.getInt("map_theme", 0);
        alarmButton = prefs.getBoolean("alarm_button", false);
        voiceCommands = prefs.getBoolean("voice_commands", true);
        tabsAlbumRight = prefs.getBoolean("tabs_album_right", false);
        cardsTwoColumns = prefs.getBoolean("cards_two_columns", false);
        cardsCompact = prefs.getBoolean("cards_compact", false);
        keepScreenOn = prefs.getBoolean("keepscreen", true);
        vibrate = prefs.getBoolean("vibrate", true);
        confirmOrderDriving = prefs.getBoolean("confirm_order_driving", true);
        themeId = prefs.getInt("theme", 0);
        dayNightButton = prefs.getInt("day_night_button", 0);
        autoUpdateTheme = prefs.getBoolean("auto_update_theme", false);
        zoomControls = prefs.getBoolean("zoom_controls", false);
        zonesItemSize = prefs.getInt("zone_height", 3);
        fontScaleDialogs = prefs.getBoolean("font_scale_dialogs_3", false);
        copyChatText = prefs.getBoolean("copy_chat_text", false);
        addressInChat = prefs.getString("address_in_chat", null);
        displayOrganizationName = prefs.getBoolean("display_organization_name", false);
        navigatorPackage = prefs.getString("navigator", null);
        zonesFirst = prefs.getBoolean("zones_first", false);
        debugLocationEnabled = prefs.getBoolean("debug_location", false);
        permissionState = prefs.getInt("permission_state", 0);
        volume = prefs.getFloat("audio_volume", 1f);
        audioStreamType = prefs.getString("audio_stream_type", null);
    }

    /** The AudioManager stream the sounds play on; a ringtone's when none is set. */
    public static int audioStream() {
        if ("multimedia".equals(audioStreamType)) {
            return AudioManager.STREAM_MUSIC;
        }
        if ("alarm".equals(audioStreamType)) {
            return AudioManager.STREAM_ALARM;
        }
        if ("notification".equals(audioStreamType)) {
            return AudioManager.STREAM_NOTIFICATION;
        }
        return AudioManager.STREAM_RING;
    }

    public static void setPermissionState(Context context, int state) {
        permissionState = state;
        AppPreferences.get(context).edit().putInt("permission_state", state).apply();
    }

    /**
     * Writes the event sounds. The ringtones warning is shown while every event sound is cleared.
     */
    public static void save(Context context, boolean allSoundsEmpty) {
        showRingtonesWarning = allSoundsEmpty;
        AppPreferences.get(context).edit()
                .putString("sound_status_changed", statusChangedSound)
                .putString("sound_message", messageSound)
                .putString("sound_order_new", orderNewSound)
                .putString("sound_order_offered", orderOfferedSound)
                .putString("sound_order_assigned", orderAssignedSound)
                .putString("sound_order_not_accepted", orderNotAcceptedSound)
                .putString("sound_driver_late", driverLateSound)
                .putString("sound_client_late", clientLateSound)
                .putString("sound_alarm", alarmSound)
                .putBoolean("ringtones_warning", allSoundsEmpty)
                .apply();
    }

    /** Drops the stored event sounds; each event then plays its default sound. */
    public static void resetToDefaults(Context context) {
        AppPreferences.get(context).edit()
                .remove("sound_status_changed")
                .remove("sound_message")
                .remove("sound_order_new")
                .remove("sound_order_offered")
                .remove("sound_order_assigned")
                .remove("sound_order_not_accepted")
                .remove("sound_driver_late")
                .remove("sound_client_late")
                .remove("sound_alarm")
                .remove("ringtones_warning")
                .apply();
        load(AppPreferences.get(context));
    }

    public static void setTheme(Context context, int theme) {
        themeId = theme;
        AppPreferences.get(context).edit().putInt("theme", theme).apply();
    }

    public static void setAutoUpdateTheme(Context context, boolean enabled) {
        autoUpdateTheme = enabled;
        AppPreferences.get(context).edit().putBoolean("auto_update_theme", enabled).apply();
    }

    public static void setMapViewVisible(Context context, boolean visible) {
        visibleMapView = visible;
        AppPreferences.get(context).edit().putBoolean("map_view_visible", visible).apply();
    }

    /** Swaps the zone groups tab's sections; kept when there are preferences to keep it in. */
    public static void toggleListOrder(SharedPreferences prefs) {
        zonesFirst = !zonesFirst;
        if (prefs != null) {
            prefs.edit().putBoolean("zones_first", zonesFirst).apply();
        }
    }

    public static void setNavigator(Context context, String packageName) {
        navigatorPackage = packageName;
        AppPreferences.get(context).edit().putString("navigator", packageName).apply();
    }

    public static void setAlarmButton(SharedPreferences prefs, boolean enabled) {
        alarmButton = enabled;
        prefs.edit().putBoolean("alarm_button", enabled).apply();
    }
}
