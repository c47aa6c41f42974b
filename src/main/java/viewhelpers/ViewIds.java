/*
 * Holds two public, mutable static ints, primaryViewId and secondaryViewId.
 */
package viewhelpers;

public abstract class ViewIds {
    public static int primaryViewId = 2131362029;
    public static int secondaryViewId = 2131363351;
}
