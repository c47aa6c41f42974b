/*
 * Holds 57 static int fields with the upper half 0x7f0a and distinct lower halves from 0x01c5 to
 * 0x0769. Each value's hexadecimal form repeats the suffix of its field name. The fields are
 * assigned from literals during class initialization, and because they are public and not final,
 * any class may read or replace them.
 */
package app.ids2;

/**
 * The class is abstract, so it cannot be instantiated. Because its fields are not constant
 * expressions, they cannot appear as switch case labels.
 */
public abstract class ViewIds {
  /**
   * The opening run, 0x0433 to 0x045b, is mostly consecutive. For example, 0x7f0a0000 (2131361792)
   * plus 0x433 (1075) gives 2131362867.
   */
  public static int res_7f0a0433 = 2131362867;

  public static int res_7f0a0434 = 2131362868;

  public static int res_7f0a0437 = 2131362871;

  public static int res_7f0a0438 = 2131362872;

  public static int res_7f0a0439 = 2131362873;

  public static int res_7f0a043a = 2131362874;

  public static int res_7f0a043e = 2131362878;

  public static int res_7f0a0440 = 2131362880;

  public static int res_7f0a0444 = 2131362884;

  public static int res_7f0a0452 = 2131362898;

  public static int res_7f0a0453 = 2131362899;

  public static int res_7f0a0454 = 2131362900;

  public static int res_7f0a0455 = 2131362901;

  public static int res_7f0a0456 = 2131362902;

  public static int res_7f0a0457 = 2131362903;

  public static int res_7f0a0458 = 2131362904;

  public static int res_7f0a0459 = 2131362905;

  public static int res_7f0a045b = 2131362907;

  public static int res_7f0a058c = 2131363212;

  public static int res_7f0a05ba = 2131363258;

  public static int res_7f0a05bb = 2131363259;

  public static int res_7f0a0620 = 2131363360;

  public static int res_7f0a0621 = 2131363361;

  public static int res_7f0a0623 = 2131363363;

  public static int res_7f0a0624 = 2131363364;

  public static int res_7f0a0625 = 2131363365;

  /**
   * From here low values starting at 0x01c5 alternate with a high run that continues from 0x0626
   * and ends at 0x0769.
   */
  public static int res_7f0a01c5 = 2131362245;

  public static int res_7f0a0626 = 2131363366;

  public static int res_7f0a01ec = 2131362284;

  public static int res_7f0a0627 = 2131363367;

  public static int res_7f0a01f3 = 2131362291;

  public static int res_7f0a0628 = 2131363368;

  public static int res_7f0a0217 = 2131362327;

  public static int res_7f0a0657 = 2131363415;

  public static int res_7f0a0225 = 2131362341;

  public static int res_7f0a0769 = 2131363689;

  /**
   * After the alternation, the remaining fields ascend from 0x024c to 0x0432, ending one below the
   * first field's 0x0433.
   */
  public static int res_7f0a024c = 2131362380;

  public static int res_7f0a024e = 2131362382;

  public static int res_7f0a024f = 2131362383;

  public static int res_7f0a02e0 = 2131362528;

  public static int res_7f0a0334 = 2131362612;

  public static int res_7f0a0400 = 2131362816;

  public static int res_7f0a0401 = 2131362817;

  public static int res_7f0a0402 = 2131362818;

  public static int res_7f0a0405 = 2131362821;

  public static int res_7f0a0407 = 2131362823;

  public static int res_7f0a0408 = 2131362824;

  public static int res_7f0a040a = 2131362826;

  public static int res_7f0a0411 = 2131362833;

  public static int res_7f0a0428 = 2131362856;

  public static int res_7f0a042a = 2131362858;

  public static int res_7f0a042b = 2131362859;

  public static int res_7f0a042c = 2131362860;

  public static int res_7f0a042d = 2131362861;

  public static int res_7f0a0430 = 2131362864;

  public static int res_7f0a0431 = 2131362865;

  public static int res_7f0a0432 = 2131362866;
}
