/*
 * Loads a country's flag image from the app assets at "countries/<lowercase code>.png" and returns
 * it as a drawable scaled to a 28 dp square. A null country, or a file that BitmapFactory cannot
 * decode, gives null. Throwables raised while opening or reading the asset are not declared by
 * loadFlag; they reach the caller unchanged through rethrow.
 */
package app.countries;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.Locale;

import app.locale.Country;

import kotlin.jvm.internal.Intrinsics;

import viewhelpers.ViewContextKt;

public abstract class CountryFlags {
    public static final Drawable loadFlag(Context context, Country country) {
        try {
            Intrinsics.checkNotNullParameter(context, "<this>");
            InputStream inputStream = null;
            // Returns before any asset is touched.
            if (country == null) {
                return null;
            }
            Bitmap createScaledBitmap;
            try {
                AssetManager assets = context.getResources().getAssets();
                String lowerCase = country.getCode().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                inputStream = assets.open("countries/" + lowerCase + ".png");
                // Width and height both get the same pixel count, so every flag ends up square
                // whatever its source size. The false flag turns off filtering while scaling.
                int dpToPx = ViewContextKt.dpToPx(context, 28);
                Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
                createScaledBitmap = decodeStream != null ? Bitmap.createScaledBitmap(decodeStream, dpToPx, dpToPx, false) : null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            if (createScaledBitmap == null) {
                return null;
            }
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            return new BitmapDrawable(resources, createScaledBitmap);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
