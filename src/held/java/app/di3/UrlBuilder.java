/*
 * Appends tracking query parameters to an image URL. The user id is always added; utm_content and
 * the app name are added only when a non-blank utm content is given.
 */
package app.di3;

import app.config.AppConfiguration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import image.ImageSource;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    private final AppConfiguration configurationApk;

    public UrlBuilder(AppConfiguration configurationApk) {
        Intrinsics.checkNotNullParameter(configurationApk, "configurationApk");
        this.configurationApk = configurationApk;
    }

    public final ImageSource buildUrl(ImageSource base, String userId, String utmContent) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(userId, "userId");
        HttpUrl httpUrl = HttpUrl.Companion.parse(base.getUrl());
        // A URL that OkHttp cannot parse yields a remote source with an empty URL, not the
        // unmodified base.
        if (httpUrl == null) {
            return new ImageSource("", ImageSource.Type.Remote);
        }

        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (utmContent != null && !StringsKt.isBlank(utmContent)) {
            builder.addQueryParameter("utm_content", utmContent);
            builder.addQueryParameter("app", this.configurationApk.appName());
        }

        // Example: a base with no query, userId "42" and utmContent "banner" gives
        // ?utm_content=banner&app=<app name>&u_id=42. A null or blank utmContent gives ?u_id=42.
        // Any existing query parameters are kept, and these are appended after them.
        String urlString = builder.addQueryParameter("u_id", userId).toString();
        return new ImageSource(urlString, ImageSource.Type.Remote);
    }
}
