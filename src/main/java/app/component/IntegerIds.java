/*
 * Holds one public, non-final static int that is used as an integer ID.
 */
package app.component;

public abstract class IntegerIds {
    public static int integerId = 2131427340;
}
