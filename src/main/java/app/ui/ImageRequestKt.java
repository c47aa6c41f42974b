/*
 * Coil helpers: one points placeholder, error and fallback at a single drawable, and loadImage
 * builds a request for an ImageView from an optional source, lets the caller adjust it, then
 * enqueues it and returns the Disposable.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import coil.Coil;
import coil.ImageLoader;

import image.ImageSource;

import coil.request.Disposable;
import coil.request.ImageRequest;

import kotlin.Unit;

public abstract class ImageRequestKt {
    public static final void configurePlaceholders(ImageRequest.Builder builder, int drawableId) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.placeholder(drawableId);
        builder.error(drawableId);
        builder.fallback(drawableId);
    }

    public static final Disposable loadImage(ImageView imageView, ImageSource imageSource, ImageLoader imageLoader, Function1 builder) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // A null source yields null request data instead of a thrown error.
        String url = imageSource != null ? imageSource.getUrl() : null;
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext()).data(url).target(imageView);
        // The caller's block runs after data and target are set, so it can override either before
        // build.
        builder.invoke(requestBuilder);
        return imageLoader.enqueue(requestBuilder.build());
    }

    public static Disposable loadImageDefaults(ImageView imageView, ImageSource source, ImageLoader imageLoader, Function1 builder, int mask, Object marker) {
        // Bit 2 of mask marks imageLoader as omitted and swaps in Coil's shared loader for the
        // view's context; bit 4 swaps builder for a no-op. The source has no default.
        if ((mask & 2) != 0) {
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            imageLoader = Coil.imageLoader(context);
        }
        if ((mask & 4) != 0) {
            builder = request -> loadImage$lambda$0((ImageRequest.Builder) request);
        }
        return loadImage(imageView, source, imageLoader, builder);
    }

    private static final Unit loadImage$lambda$0(ImageRequest.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return Unit.INSTANCE;
    }
}
