/*
 * Holds 68 static int fields that all share the upper half 0x7f04, with distinct lower halves from
 * 0x0052 to 0x0691. In hexadecimal, each value spells the suffix of its field name, so 2130969608
 * is 0x7f040408. No other class in this package uses the upper half 0x7f04, so these values cannot
 * collide with theirs.
 */
package app.ids2;

/**
 * The fields are public and static but not final, so they are not constant expressions. The
 * compiler does not inline them into callers, and a write from any class changes what later
 * readers get.
 */
public abstract class AttrValueIds {
  /**
   * The first 26 fields rise from 0x0408 to 0x0552, with gaps such as the step from 0x040a to
   * 0x040d.
   */
  public static int res_7f040408 = 2130969608;

  public static int res_7f04040a = 2130969610;

  public static int res_7f04040d = 2130969613;

  public static int res_7f040417 = 2130969623;

  public static int res_7f04041e = 2130969630;

  public static int res_7f040438 = 2130969656;

  public static int res_7f040446 = 2130969670;

  public static int res_7f040449 = 2130969673;

  public static int res_7f04044a = 2130969674;

  public static int res_7f04044c = 2130969676;

  public static int res_7f04044d = 2130969677;

  public static int res_7f04044e = 2130969678;

  public static int res_7f04044f = 2130969679;

  public static int res_7f040450 = 2130969680;

  public static int res_7f040454 = 2130969684;

  public static int res_7f040455 = 2130969685;

  public static int res_7f040456 = 2130969686;

  public static int res_7f040458 = 2130969688;

  public static int res_7f040459 = 2130969689;

  public static int res_7f04045c = 2130969692;

  public static int res_7f04046c = 2130969708;

  public static int res_7f04047f = 2130969727;

  public static int res_7f04050b = 2130969867;

  public static int res_7f040516 = 2130969878;

  public static int res_7f040551 = 2130969937;

  public static int res_7f040552 = 2130969938;

  /**
   * From here two runs alternate: low values starting at 0x0052 and high values continuing from
   * 0x0553. So 2130968658 (0x7f040052) is followed by 2130969939 (0x7f040553).
   */
  public static int res_7f040052 = 2130968658;

  public static int res_7f040553 = 2130969939;

  public static int res_7f040075 = 2130968693;

  public static int res_7f040554 = 2130969940;

  public static int res_7f04009c = 2130968732;

  public static int res_7f040572 = 2130969970;

  public static int res_7f04009d = 2130968733;

  public static int res_7f040573 = 2130969971;

  public static int res_7f04009f = 2130968735;

  public static int res_7f040574 = 2130969972;

  public static int res_7f0400fc = 2130968828;

  public static int res_7f040575 = 2130969973;

  public static int res_7f040100 = 2130968832;

  public static int res_7f040576 = 2130969974;

  public static int res_7f040130 = 2130968880;

  public static int res_7f040577 = 2130969975;

  public static int res_7f04013f = 2130968895;

  public static int res_7f040578 = 2130969976;

  public static int res_7f04014f = 2130968911;

  public static int res_7f0405b9 = 2130970041;

  public static int res_7f040156 = 2130968918;

  public static int res_7f0405cb = 2130970059;

  public static int res_7f04019a = 2130968986;

  public static int res_7f0405e6 = 2130970086;

  public static int res_7f0401f9 = 2130969081;

  public static int res_7f0405f5 = 2130970101;

  public static int res_7f0401fa = 2130969082;

  public static int res_7f040609 = 2130970121;

  public static int res_7f0401fb = 2130969083;

  public static int res_7f04064a = 2130970186;

  public static int res_7f040201 = 2130969089;

  public static int res_7f040691 = 2130970257;

  /**
   * The alternation ends here, and the remaining fields ascend from 0x023d to 0x0402, just below
   * the first field's 0x0408.
   */
  public static int res_7f04023d = 2130969149;

  public static int res_7f040261 = 2130969185;

  public static int res_7f0402df = 2130969311;

  public static int res_7f0402e0 = 2130969312;

  public static int res_7f04036b = 2130969451;

  public static int res_7f0403ec = 2130969580;

  public static int res_7f0403f2 = 2130969586;

  public static int res_7f0403f3 = 2130969587;

  public static int res_7f0403f4 = 2130969588;

  public static int res_7f040402 = 2130969602;
}
