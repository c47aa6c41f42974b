/*
 * Four mutable static ints, the consecutive values 0x7f010021 through 0x7f010024.
 */
package app.ids2;

public abstract class AttrIds {
  public static int res_7f010021 = 2130772001;

  public static int res_7f010022 = 2130772002;

  public static int res_7f010023 = 2130772003;

  public static int res_7f010024 = 2130772004;
}
