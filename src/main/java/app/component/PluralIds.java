/*
 * Holds three static int plural IDs as public, non-final literals.
 */
package app.component;

public abstract class PluralIds {
  public static int pluralIdOne = 2131820544;
  public static int pluralIdTwo = 2131820553;
  public static int pluralIdThree = 2131820560;

}
