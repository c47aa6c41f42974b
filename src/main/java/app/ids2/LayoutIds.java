/*
 * Three mutable static ints: 0x7f0b0002, 0x7f0b002d and 0x7f0b003a.
 */
package app.ids2;

public abstract class LayoutIds {
  public static int res_7f0b0002 = 2131427330;

  public static int res_7f0b002d = 2131427373;

  public static int res_7f0b003a = 2131427386;
}
