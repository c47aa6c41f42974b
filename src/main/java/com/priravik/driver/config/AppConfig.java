package com.priravik.driver.config;

import android.content.Context;
import android.content.pm.PackageManager;

import app.session2.SipCredentials;

/**
 * Settings the driver's login session hands out to the older screens and services.
 */
public final class AppConfig {

    private static volatile SipCredentials sipCredentials;

    /** Messages meant for the screen the driver is on are not shown over it (MessageIgnoreController). */
    private static volatile boolean ignoreMessages = false;

    /** The settings screens show their preferences from XML. */
    public static boolean preferencesFromXml = true;

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The build's product flavor; this build is made without flavors. */
    public String getFlavor() {
        return "";
    }

    /** Keeps the SIP account the login gave; null when the driver has none. */
    public static void setSipCredentials(SipCredentials credentials) {
        sipCredentials = credentials;
    }

    public static SipCredentials getSipCredentials() {
        return sipCredentials;
    }

    /** The driver's last known position; null before the first fix. */
    public static android.location.Location getLastLocation() {
        return com.priravik.driver.app.DriverApplication.lastLocation;
    }

    public static boolean isIgnoreMessagesEnabled() {
        return ignoreMessages;
    }

    /** VoIP calls are on while the session holds a SIP account. */
    public static boolean isSipEnabled() {
        return sipCredentials != null;
    }

    /** The app's services and screens made so far, by class: each registers itself when made. */
    private static final java.util.Set<Class<?>> instances = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static void registerInstance(Class<?> type) {
        instances.add(type);
    }

    /** Photo review takes pictures, so it is offered only where the device has a camera. */
    public static boolean isPhotoReviewAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
