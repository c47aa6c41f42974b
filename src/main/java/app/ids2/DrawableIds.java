/*
 * Holds eight mutable static ints from 0x7f020021 to 0x7f020029. The run is not contiguous because
 * 0x7f020025 is skipped.
 */
package app.ids2;

public abstract class DrawableIds {
  public static int res_7f020021 = 2130837537;

  public static int res_7f020022 = 2130837538;

  public static int res_7f020023 = 2130837539;

  public static int res_7f020024 = 2130837540;

  public static int res_7f020026 = 2130837542;

  public static int res_7f020027 = 2130837543;

  public static int res_7f020028 = 2130837544;

  public static int res_7f020029 = 2130837545;
}
