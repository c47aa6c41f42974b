/*
 * Holds seven static int color IDs as literals. They are public and non-final, so any class can
 * reassign them.
 */
package app.component;

public abstract class ColorIds {
    public static int colorIdOne = 2131099688;
    public static int colorIdTwo = 2131099689;
    public static int colorIdThree = 2131100912;
    public static int colorIdFour = 2131100913;
    public static int colorIdFive = 2131100915;
    public static int colorIdSix = 2131100916;
    public static int colorIdSeven = 2131100917;
}
