/*
 * Holds 33 mutable static ints that share the upper half 0x7f14, with lower halves between 0x01ca
 * and 0x04df. Each decimal value equals its field name's hexadecimal suffix; for example,
 * 2132018106 is 0x7f1403ba.
 */
package app.ids2;

public abstract class StyleIds {
  /**
   * The first seven fields, 0x03ba to 0x04df, are the top of the range and are declared ahead of
   * the ascending run that follows.
   */
  public static int res_7f1403ba = 2132018106;

  public static int res_7f1403bb = 2132018107;

  public static int res_7f1403bc = 2132018108;

  public static int res_7f1403bd = 2132018109;

  public static int res_7f1403be = 2132018110;

  public static int res_7f1403f9 = 2132018169;

  public static int res_7f1404df = 2132018399;

  /**
   * The ascent restarts here at the lowest value, 0x01ca (2132017610), and ends at 0x03b9, one
   * below the first field.
   */
  public static int res_7f1401ca = 2132017610;

  public static int res_7f1401e9 = 2132017641;

  public static int res_7f1401ea = 2132017642;

  public static int res_7f1401eb = 2132017643;

  public static int res_7f14022e = 2132017710;

  public static int res_7f1402ac = 2132017836;

  public static int res_7f1402af = 2132017839;

  public static int res_7f14031b = 2132017947;

  public static int res_7f140341 = 2132017985;

  public static int res_7f14036e = 2132018030;

  public static int res_7f14036f = 2132018031;

  public static int res_7f140370 = 2132018032;

  public static int res_7f140387 = 2132018055;

  public static int res_7f140392 = 2132018066;

  public static int res_7f140393 = 2132018067;

  public static int res_7f140394 = 2132018068;

  public static int res_7f140395 = 2132018069;

  public static int res_7f140396 = 2132018070;

  public static int res_7f140397 = 2132018071;

  public static int res_7f1403a2 = 2132018082;

  public static int res_7f1403a3 = 2132018083;

  public static int res_7f1403a8 = 2132018088;

  public static int res_7f1403a9 = 2132018089;

  public static int res_7f1403b1 = 2132018097;

  public static int res_7f1403b8 = 2132018104;

  public static int res_7f1403b9 = 2132018105;
}
