package app.core;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsTracker;
import app.cache.CacheStore;
import app.config.AppConfiguration;
import app.hosts.RequestPathResolver;
import app.network.HttpClient;
import app.network.ResponseCallback;
import app.preferences.PreferencesStore;
import app.request.NetworkArgumentsProvider;
import app.request.RequestHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

/**
 * What every part of the app shares: the application context and scope, the cache and
 * preferences stores, the analytics tracker, the build configuration and the api client. The
 * Application builds one and hands it out through CoreModuleProvider. Host, per-request arguments,
 * the answer callback and the 401 authenticator come from parts built later, so they are read on
 * first use.
 */
public final class CoreModule {
    private final Context context;
    private final AppConfiguration appConfiguration;
    private final CoroutineScope appScope;
    private final CacheStore cacheStore = new CacheStore();
    private final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    private final Lazy<PreferencesStore> preferencesStore;
    private final Lazy<OkHttpClient> okHttpClient;
    private final Lazy<HttpClient> httpClient;

    public CoreModule(Context context,
                      AppConfiguration appConfiguration,
                      Lazy<? extends RequestPathResolver> pathResolver,
                      Lazy<? extends NetworkArgumentsProvider> networkArgumentsProvider,
                      Lazy<? extends ResponseCallback> responseCallback,
                      Lazy<? extends Authenticator> authenticator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appConfiguration = appConfiguration;
        this.appScope = CoroutineScopeKt.CoroutineScope(
                SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        this.preferencesStore = LazyKt.lazy(() -> new PreferencesStore(this.context));
        this.okHttpClient = LazyKt.lazy(() -> new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                // Every call names the app's version, so the server can refuse one it no longer serves.
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("AppVersion", this.appConfiguration.getVersionName(""))
                        .header("AppVersionCode", String.valueOf(this.appConfiguration.getVersionCode()))
                        .build()))
                // The authenticator is looked up on the first 401, when the login is built.
                .authenticator((route, response) -> authenticator.getValue().authenticate(route, response))
                .build());
        this.httpClient = LazyKt.lazy(() -> new HttpClient(getOkHttpClient(), pathResolver,
                networkArgumentsProvider, new RequestHelper(), responseCallback));
    }

    public Context getContext() {
        return context;
    }

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    /** Lives as long as the process; a failed child does not cancel the others. */
    public CoroutineScope getAppScope() {
        return appScope;
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }

    public PreferencesStore getPreferencesStore() {
        return preferencesStore.getValue();
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient.getValue();
    }

    public HttpClient getHttpClient() {
        return httpClient.getValue();
    }
}
