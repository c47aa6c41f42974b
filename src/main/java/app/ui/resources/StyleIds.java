/*
 * Holds one style identifier as a mutable literal static int.
 */
package app.ui.resources;

public abstract class StyleIds {
    public static int styleId = 2131820566;
}
