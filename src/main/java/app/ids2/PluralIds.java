/*
 * A single mutable static int, 2131886082, which is 0x7f120002.
 */
package app.ids2;

public abstract class PluralIds {
  public static int res_7f120002 = 2131886082;
}
