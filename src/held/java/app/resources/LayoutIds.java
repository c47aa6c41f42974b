/*
 * Holds two Android layout resource ids, taken from R.layout, in mutable static int fields.
 */
package app.resources;

public abstract class LayoutIds {

    public static int layoutId1 = R.layout.ll_calsavo_photo_camera_default;
    public static int layoutId2 = R.layout.ll_calsavo_photo_camera_payment_method;
}
