/*
 * Holds 28 mutable static ints under the upper half 0x7f0d, and each value in hexadecimal matches
 * its name suffix; for example, 2131558527 is 0x7f0d007f.
 */
package app.ids2;

public abstract class StringIds {
  /**
   * These first two fields, 0x023c and 0x023d, are the highest in the class and come before the
   * ascending run. Their position carries no meaning, since each field stands alone.
   */
  public static int res_7f0d023c = 2131558972;

  public static int res_7f0d023d = 2131558973;

  public static int res_7f0d007f = 2131558527;

  public static int res_7f0d0080 = 2131558528;

  public static int res_7f0d0082 = 2131558530;

  public static int res_7f0d0083 = 2131558531;

  public static int res_7f0d0084 = 2131558532;

  public static int res_7f0d0085 = 2131558533;

  public static int res_7f0d008c = 2131558540;

  public static int res_7f0d008d = 2131558541;

  public static int res_7f0d008e = 2131558542;

  /**
   * The values jump here from 0x008e to 0x0213, then rise with gaps to 0x0239, one below the first
   * field.
   */
  public static int res_7f0d0213 = 2131558931;

  public static int res_7f0d0214 = 2131558932;

  public static int res_7f0d021e = 2131558942;

  public static int res_7f0d021f = 2131558943;

  public static int res_7f0d0220 = 2131558944;

  public static int res_7f0d0222 = 2131558946;

  public static int res_7f0d0223 = 2131558947;

  public static int res_7f0d0224 = 2131558948;

  public static int res_7f0d022d = 2131558957;

  public static int res_7f0d022e = 2131558958;

  public static int res_7f0d022f = 2131558959;

  public static int res_7f0d0231 = 2131558961;

  public static int res_7f0d0233 = 2131558963;

  public static int res_7f0d0236 = 2131558966;

  public static int res_7f0d0237 = 2131558967;

  public static int res_7f0d0238 = 2131558968;

  public static int res_7f0d0239 = 2131558969;
}
