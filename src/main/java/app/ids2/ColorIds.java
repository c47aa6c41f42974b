/*
 * Holds 15 mutable static ints under the upper half 0x7f06, in two ascending groups: 0x00ec to
 * 0x00f3, and 0x0453 to 0x0494. Each value's hexadecimal form matches its name; for example,
 * 2131099884 is 0x7f0600ec.
 */
package app.ids2;

public abstract class ColorIds {
  public static int res_7f0600ec = 2131099884;

  public static int res_7f0600f0 = 2131099888;

  public static int res_7f0600f1 = 2131099889;

  public static int res_7f0600f2 = 2131099890;

  public static int res_7f0600f3 = 2131099891;

  public static int res_7f060453 = 2131100755;

  public static int res_7f060454 = 2131100756;

  public static int res_7f060455 = 2131100757;

  public static int res_7f060456 = 2131100758;

  public static int res_7f060457 = 2131100759;

  public static int res_7f06045c = 2131100764;

  public static int res_7f060475 = 2131100789;

  public static int res_7f060490 = 2131100816;

  public static int res_7f060491 = 2131100817;

  public static int res_7f060494 = 2131100820;
}
