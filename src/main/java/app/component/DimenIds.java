/*
 * Holds one public, non-final static int that is used as a dimension ID.
 */
package app.component;

public abstract class DimenIds {
    public static int dimenId = 2131166247;
}
