/*
 * Contract for routing URIs to activities. It checks whether a URI or activity class can be
 * handled, sorts URIs into auth, web or HTTP, maps a URI to an activity class, and opens or
 * launches that URI.
 */
package app.driver.status;

import android.content.Context;
import android.net.Uri;

import com.priravik.driver.ui.activities.BaseActivity;

public interface DeepLinkRouter {
    boolean shouldHandleActivity(BaseActivity activity);

    boolean canHandleUri(Uri uri);

    void openUri(Context context, Uri uri);

    void launchUri(Context context, Uri uri);

    void openUriWithFallback(Context context, Uri uri);

    boolean isAuthUri(Uri uri);

    boolean isWebUri(Uri uri);

    boolean isHttpUri(Uri uri);

    Class findActivityClass(Uri uri);

    boolean isIgnoredActivity(Class activityClass);

    boolean canHandleActivity(Class activityClass);
}
