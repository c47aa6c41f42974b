/*
 * Holds one public, non-final static int that is used as a style ID.
 */
package app.component;

public abstract class StyleIds {
  public static int styleId = 2132017978;

}
