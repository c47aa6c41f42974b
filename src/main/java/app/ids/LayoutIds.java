/*
 * Fixed int layout ids held in public, non-final static fields that are read where used.
 */
package app.ids;

public abstract class LayoutIds {
  public static int ringtoneItemLayout = 2131558455;

  public static int ringtonesScreenLayout = 2131558735;
}
