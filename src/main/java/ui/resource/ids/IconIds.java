/*
 * Mutable static holder for one layout resource id, given as a raw integer.
 */
package ui.resource.ids;

public abstract class IconIds {
    public static int layoutId = 2131558478;
}
