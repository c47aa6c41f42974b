/*
 * Holds two static int string IDs as public, non-final literals.
 */
package app.component;

public abstract class StringIds {
  public static int stringIdOne = 2131689484;
  public static int stringIdTwo = 2131689488;

}
