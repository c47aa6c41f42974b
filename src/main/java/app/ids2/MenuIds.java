/*
 * Holds 11 mutable static ints under the upper half 0x7f08, ascending from 0x00d5 to 0x028f. Each
 * decimal literal equals the hexadecimal name suffix; for example, 2131230933 is 0x7f0800d5.
 */
package app.ids2;

public abstract class MenuIds {
  public static int res_7f0800d5 = 2131230933;

  public static int res_7f0801b7 = 2131231159;

  public static int res_7f080261 = 2131231329;

  public static int res_7f080263 = 2131231331;

  public static int res_7f08026b = 2131231339;

  public static int res_7f08026c = 2131231340;

  public static int res_7f08026d = 2131231341;

  public static int res_7f080276 = 2131231350;

  public static int res_7f080279 = 2131231353;

  public static int res_7f08027f = 2131231359;

  public static int res_7f08028f = 2131231375;
}
