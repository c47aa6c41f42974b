/*
 * Fixed build settings for this flavor: flavor name, application id, server list, version name and
 * code, build type, store link format and feature switches. The continuation-taking methods return
 * their value directly without suspending, and programId answers with the application id.
 */
package app.driver.status;

import app.config.AppConfiguration;
import app.config.BuildType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfig implements AppConfiguration {
    @Override
    public String getFlavor() {
        return "alterFa";
    }

    @Override
    public Object getApplicationId(Continuation<? super String> continuation) {
        return "com.example.driver";
    }

    @Override
    public List getServerUrls() {
        // This build's own service address comes first, followed by the shared defaults from
        // AppConfiguration.
        return CollectionsKt.plus(CollectionsKt.listOf("https://api.driver.example/Services/Driver.svc/"), AppConfiguration.Companion.getDefaultUrls());
    }

    @Override
    public String getVersionName(String postfix) {
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        // The caller's postfix is appended unchanged, so an empty postfix gives the bare version
        // name.
        return "3.27.3.1" + postfix;
    }

    @Override
    public int getVersionCode() {
        return 4901;
    }

    @Override
    public BuildType getBuildType() {
        return BuildType.Companion.fromName("release");
    }

    @Override
    public String driverProgramsFormat() {
        // Contains one %s placeholder for String.format to fill.
        return "https://play.google.com/store/apps/details?id=%s";
    }

    @Override
    public Object programId(Continuation<? super String> continuation) {
        return getApplicationId(continuation);
    }

    @Override
    public String buildInfo() {
        // Joins the flavor and the build type's enum name, lower-cased, with a single space.
        // Locale.ROOT keeps the lower-casing the same whatever the device locale is.
        return getFlavor() + " " + getBuildType().name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The driver app, not a tracking build: fixes come from the providers the server allows. */
    @Override
    public boolean isTrackingEnabled() {
        return false;
    }

    /** Hosts by country come from the hosts asset, when it lists the phone's country. */
    @Override
    public boolean isHostsFromCountryEnabled() {
        return true;
    }

    /** The token the login saved in the app's preferences ("token"). */
    @Override
    public Object loadToken(Continuation<? super String> continuation) {
        android.content.Context context = com.priravik.driver.app.DriverApplication.getAppContext();
        // Returns null when the application context is not available or no token is stored.
        return context == null ? null : com.priravik.driver.app.AppPreferences.get(context).getString("token", null);
    }
}
