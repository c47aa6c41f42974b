/*
 * Fixed int view ids for the close, list and title views, held in non-final static fields.
 */
package app.ids;

public abstract class ViewIds {
  public static int closeButton = 2131362082;

  public static int listView = 2131362261;

  public static int titleView = 2131363139;
}
