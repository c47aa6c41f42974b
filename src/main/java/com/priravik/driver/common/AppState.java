package com.priravik.driver.common;

import android.content.SharedPreferences;

import com.priravik.driver.responses.CityMap;
import com.priravik.driver.responses.TariffTypeResponse;
import com.priravik.driver.responses.UpdateExResponse;
import com.priravik.driver.responses.ZoneGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the running session shared by the screens of every generation: session flags, the
 * current order and the driver's city and web pages.
 */
public class AppState {
    public static boolean isSessionActive;
    public static boolean sessionReady;
    public static boolean isReady;
    public static boolean isRestricted;
    public static boolean hasSystemProblems;
    public static boolean trackingDisabled;
    public static String profileId;
    public static String userKey;
    public static String driverStatus;
    public static String zoneStatus;
    public static boolean autoFilterEnabled;
    public static int alarmButtonLevel;
    /** An alarm (panic) is on; the alarm button can't be switched off meanwhile. */
    public static boolean alarmActive;
    public static String currency = "";

    public static int cityId;
    /** The cities of the last Cities answer, loaded at citiesLoadedAt (elapsedRealtime). */
    public static com.priravik.driver.responses.City[] cities;
    public static long citiesLoadedAt;
    public static double defaultLatitude;
    public static double defaultLongitude;

    public static String currentOrderId = "";
    public static String orderId = "";
    /** The current order's status line (UpdateEx); null without an order. */
    public static UpdateExResponse.OrderStatus orderStatus;
    /** The driver's current order (UpdateEx); null without one. */
    public static UpdateExResponse.OrderInfo currentOrder;
    public static String missionStatus;
    public static String counterType;
    public static boolean isOrderActive;
    public static boolean hasCurrentOrder;
    public static boolean hasOrderToConfirm;
    public static boolean orderSaved;
    public static boolean courierMode;
    public static boolean courierEnabled;
    public static double milageMeters;
    public static double milageExtraMeters;
    public static long idleSeconds;
    /** Delays offered when extending the arrival time, in minutes as text. */
    public static final List<String> delayList = new ArrayList<>();

    /** Zone groups by id, with the items of the last full answer, in the order they came. */
    public static final Map<String, ZoneGroup> groupCache = new LinkedHashMap<>();

    /** Orders the driver asked for, by id, with the order's hash at the time of the request. */
    public static final Map<Long, Long> requestedOrders = new java.util.concurrent.ConcurrentHashMap<>();
    /** Tariff types kept for the screens that show them; cleared when the tariff filter is saved, so they load again. */
    public static final List<TariffTypeResponse> tariffTypesCache = new ArrayList<>();

    /** The online city maps the driver can pick from; null until a list came. */
    public static CityMap[] cityMaps;

    public static String pendingAgreement = "";
    public static String webTitle;
    public static String webUrl;

    /** Milliseconds between order list updates. */
    public static long updateInterval = 1000L;

    public static long getUpdateInterval() {
        return updateInterval;
    }

    public static List<String> getDelayList() {
        return delayList;
    }

    public static String getCurrency() {
        return currency;
    }

    /** A balance as the driver reads it: the amount and the currency. */
    public static String formatBalance(android.content.Context context, String balance) {
        return currency.isEmpty() ? balance : balance + " " + currency;
    }

    public static boolean isAlarmActive() {
        return alarmActive;
    }

    /** The session's alarm now shown (null once it is over). */
    public static void setActiveAlarm(com.priravik.driver.app.Session session, com.priravik.driver.responses.Alarm alarm) {
        alarmActive = alarm != null;
    }

    /** The language changed: what was kept in the old language (tariff names, cities) loads again. */
    public static void onLanguageChanged(SharedPreferences prefs) {
        tariffTypesCache.clear();
        citiesLoadedAt = 0;
    }

    /** Stores the city kept in the state; its name is stored by the caller. */
    public static void persist(SharedPreferences prefs) {
        prefs.edit().putString("cityid", String.valueOf(cityId)).apply();
    }
}
