/*
 * Applies an ImageTransforms shape to a Coil request builder and hands the builder back for
 * chaining; CIRCLE adds a circle crop.
 */
package app.image;

import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

/** Coil request helpers: the shape transform of {@link ImageTransforms}. */
public final class ImageRequestExtensions {
    private ImageRequestExtensions() {
    }

    public static ImageRequest.Builder transform(ImageRequest.Builder builder, ImageTransforms transform) {
        switch (transform) {
            case CIRCLE:
                return builder.transformations(new CircleCropTransformation());
            default:
                // Any constant without a case here fails at once, naming the constant.
                throw new IllegalArgumentException(String.valueOf(transform));
        }
    }
}
