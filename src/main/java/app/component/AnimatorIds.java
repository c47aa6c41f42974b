/*
 * Holds one public, non-final static int that is used as an animator ID.
 */
package app.component;

public abstract class AnimatorIds {
  public static int animatorId = 2132083027;

}
