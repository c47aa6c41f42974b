/*
 * Declares the shared services that app code gets from one app-wide object, such as the database,
 * network module, analytics, image loader, payment and billing clients, dispatchers and executor.
 * An implementation is exposed through AppComponentProvider.getComponent3, and callers reach it
 * with AppComponentAccessorKt.getAppComponent from a Context or Fragment. Whether a getter returns
 * the same instance on every call is up to the implementing class.
 */
package app.component;

import billing.BillingClient;
import billing.PaymentClient;
import core.Analytics;
import core.ConfigStore;
import core.EventBus;
import app.network.HttpClient;
import crash.CrashReporter;
import logging.Logger;
import media.MediaPlayer;
import menu.AuthProvider;
import app.cache.CacheStore;
import surveynav.MenuRouter;
import network.NetworkModule;
import network.SocketClient;
import notifications.Notifications;
import order.Database;
import order.Dispatchers;
import order.Executor;
import order.FeatureFlags;
import app.order3.OrderApi;
import app.order3.ProfileCache;
import storage.FileStore;

import app.devicesettings.DeviceSettings;
import app.localization.LocaleManager;

import coil.ImageLoader;

import menu2.AlongWayFilterRepository;

/**
 * Every getter takes no arguments, and callers should go by the return type: getClock yields a
 * ProfileCache, getThreadPool an OrderApi and getPrefsStore an AlongWayFilterRepository.
 */
public interface AppComponent {
    Database getDatabase();

    DeviceSettings getSettings();

    NetworkModule getNetworkModule();

    Analytics getAnalytics();

    ImageLoader getImageLoader();

    Logger getLogger();

    MenuRouter getMenu();

    Notifications getNotifications();

    CacheStore getCacheStore();

    PaymentClient getPaymentClient();

    AuthProvider getAuthProvider();

    Dispatchers getDispatchers();

    SocketClient getSocketClient();

    ProfileCache getClock();

    CrashReporter getCrashReporter();

    FeatureFlags getFeatureFlags();

    OrderApi getThreadPool();

    AlongWayFilterRepository getPrefsStore();

    MediaPlayer getMediaPlayer();

    BillingClient getBillingClient();

    ConfigStore getConfigStore();

    Executor getExecutor();

    FileStore getFileStore();

    LocaleManager getLocaleManager();

    EventBus getEventBus();

    HttpClient getHttpClient();
}
