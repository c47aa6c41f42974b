/*
 * Publishes resource identifiers as public static ints: three fixed in the static block, one
 * copied from the coreres R array class.
 */
package app.resource.ids;

public abstract class ResIdGroupOne {

    public static int firstResId;
    public static int secondResId;
    public static int thirdResId;
    /** The twelve Persian month names, Farvardin first. */
    public static int persianMonths = coreres.R.array.app_array_persianMonths;

    static {
        firstResId = 0x7f030000;
        secondResId = 0x7f030002;
        thirdResId = 0x7f030003;
    }

}
