package app.image;

/** The shapes an image request can give its picture. */
public enum ImageTransforms {
    /** Cropped to the circle inside the picture. */
    CIRCLE
}
