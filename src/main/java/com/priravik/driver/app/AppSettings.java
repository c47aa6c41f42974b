package com.priravik.driver.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.AppState;

/**
 * Process-wide settings of the current session and order, loaded from the "Preferences" file.
 */
public class AppSettings {
    private static Context context;

    public static String advertisingId;
    public static String cityName;

    public static String currentOrderId;
    public static String orderStatus;
    public static String orderMode;
    public static String priceMode;
    public static String fareMode;
    public static String orderPrice;
    public static String operatorPhone;
    public static String mapFileName;
    public static boolean autoRequestDisabled;
    public static boolean ignoreWarningDisabled;

    public static int routePointRadius;
    public static boolean routeStartReached;
    public static boolean routeEndReached;
    public static double totalDistance;
    public static float travelledDistance;
    public static float pendingDistance;
    public static long elapsedSeconds;

    public static String taximeterPrice;
    public static float taximeterUrbanDistance;
    public static float taximeterInterurbanDistance;
    public static long taximeterIdleTime;

    /** The completion page of the server's settings (a path on the host, "%s" the order's id); none: null. */
    public static String completeUrl;

    /** The page to open once the order is completed: the host's completion page, null without one. */
    public static String getCompleteUrl(String baseUrl, String orderId) {
        if (completeUrl == null || completeUrl.isEmpty()) {
            return null;
        }
        return baseUrl + String.format(completeUrl, orderId);
    }

    /**
     * Keeps a taximeter order to complete once the connection is back: its id, urban and interurban distance and
     * idle time ("Preferences" key offline_completion).
     */
    public static void saveOfflineCompletion(Context ctx, String orderId, float urbanDistance, float interurbanDistance,
            long idleTime) {
        AppPreferences.get(ctx).edit()
                .putString("offline_completion", orderId + ";" + urbanDistance + ";" + interurbanDistance + ";" + idleTime)
                .apply();
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Loads the sound and display settings kept in the app's preferences. */
    public static void prepare(Context ctx) {
        AppSoundSettings.load(AppPreferences.get(ctx));
        Session.initialized = true;
    }

    public static void load(SharedPreferences prefs) {
        loadCity(prefs);
    }

    /**
     * The city id is stored as a string under "cityid"; a missing or unreadable id leaves city 0.
     */
    public static void loadCity(SharedPreferences prefs) {
        int cityId = 0;
        String value = prefs.getString("cityid", null);
        if (value != null) {
            try {
                cityId = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                cityId = 0;
            }
        }
        AppState.cityId = cityId;
        cityName = prefs.getString("cityname", null);
    }

    /** True while the phone's ringer is not in normal mode. */
    public static boolean isSilent() {
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}
