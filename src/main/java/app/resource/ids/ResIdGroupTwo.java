/*
 * Publishes four resource identifiers as public static ints, assigned in the static block when the
 * class loads.
 */
package app.resource.ids;

public abstract class ResIdGroupTwo {

    public static int fourthResId;
    public static int fifthResId;
    public static int sixthResId;
    public static int seventhResId;

    static {
        fourthResId = 0x7f120000;
        fifthResId = 0x7f120001;
        sixthResId = 0x7f120003;
        seventhResId = 0x7f120004;
    }

}
