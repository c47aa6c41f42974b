/*
 * Holds a single public, mutable static int named layoutId.
 */
package viewhelpers;

public abstract class LayoutIds {
    public static int layoutId = 2131559033;
}
