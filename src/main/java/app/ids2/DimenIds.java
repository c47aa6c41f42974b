/*
 * Holds 93 static int fields, each under the upper half 0x7f07 with a distinct lower half between
 * 0x0070 and 0x0421. Converted to hexadecimal, each decimal value reproduces the suffix of its
 * field name. The declarations interleave two ascending sequences rather than being sorted. This
 * has no effect on the values, because each initializer is an independent literal.
 */
package app.ids2;

/**
 * The class only holds values and computes nothing. Since the fields are not final, a reassignment
 * anywhere in the program is seen by every later reader of that field. The leading 0x7f keeps
 * every value below Integer.MAX_VALUE (2147483647), so none is negative.
 */
public abstract class DimenIds {
  /**
   * Worked example: 0x7f070000 (2131165184) plus 0x110 (272) gives 2131165456. From here the list
   * alternates between a low sequence starting at 0x0110 and a high one starting at 0x03ff.
   */
  public static int res_7f070110 = 2131165456;

  public static int res_7f0703ff = 2131166207;

  public static int res_7f070112 = 2131165458;

  public static int res_7f070401 = 2131166209;

  public static int res_7f070113 = 2131165459;

  public static int res_7f070405 = 2131166213;

  public static int res_7f0701e1 = 2131165665;

  public static int res_7f070406 = 2131166214;

  public static int res_7f070297 = 2131165847;

  public static int res_7f070407 = 2131166215;

  public static int res_7f07029e = 2131165854;

  public static int res_7f070408 = 2131166216;

  public static int res_7f0702a1 = 2131165857;

  public static int res_7f070409 = 2131166217;

  public static int res_7f0702d6 = 2131165910;

  public static int res_7f07040a = 2131166218;

  public static int res_7f07033f = 2131166015;

  public static int res_7f07040c = 2131166220;

  public static int res_7f070340 = 2131166016;

  public static int res_7f070412 = 2131166226;

  public static int res_7f070341 = 2131166017;

  public static int res_7f070419 = 2131166233;

  public static int res_7f070347 = 2131166023;

  public static int res_7f07041a = 2131166234;

  public static int res_7f07034a = 2131166026;

  public static int res_7f07041b = 2131166235;

  public static int res_7f07034f = 2131166031;

  public static int res_7f07041c = 2131166236;

  public static int res_7f070350 = 2131166032;

  public static int res_7f070421 = 2131166241;

  /**
   * The alternation pauses here. The values 0x0351 to 0x0358 are consecutive, and 0x035d, 0x035e
   * and 0x0362 follow them.
   */
  public static int res_7f070351 = 2131166033;

  public static int res_7f070352 = 2131166034;

  public static int res_7f070353 = 2131166035;

  public static int res_7f070354 = 2131166036;

  public static int res_7f070355 = 2131166037;

  public static int res_7f070356 = 2131166038;

  public static int res_7f070357 = 2131166039;

  public static int res_7f070358 = 2131166040;

  public static int res_7f07035d = 2131166045;

  public static int res_7f07035e = 2131166046;

  public static int res_7f070362 = 2131166050;

  /**
   * The alternation resumes with the lowest value in the class, 0x0070 (2131165296), paired with a
   * high sequence continuing from 0x0363.
   */
  public static int res_7f070070 = 2131165296;

  public static int res_7f070363 = 2131166051;

  public static int res_7f070071 = 2131165297;

  public static int res_7f070364 = 2131166052;

  public static int res_7f070072 = 2131165298;

  public static int res_7f070365 = 2131166053;

  public static int res_7f070073 = 2131165299;

  public static int res_7f070367 = 2131166055;

  public static int res_7f070074 = 2131165300;

  public static int res_7f070368 = 2131166056;

  public static int res_7f070079 = 2131165305;

  public static int res_7f07036a = 2131166058;

  public static int res_7f07007a = 2131165306;

  public static int res_7f070390 = 2131166096;

  public static int res_7f07007c = 2131165308;

  public static int res_7f070391 = 2131166097;

  public static int res_7f070081 = 2131165313;

  public static int res_7f070393 = 2131166099;

  public static int res_7f070085 = 2131165317;

  public static int res_7f070397 = 2131166103;

  public static int res_7f070086 = 2131165318;

  public static int res_7f070398 = 2131166104;

  public static int res_7f07008b = 2131165323;

  public static int res_7f070399 = 2131166105;

  public static int res_7f07009a = 2131165338;

  public static int res_7f0703a5 = 2131166117;

  public static int res_7f07009b = 2131165339;

  public static int res_7f0703a6 = 2131166118;

  public static int res_7f07009e = 2131165342;

  public static int res_7f0703a7 = 2131166119;

  public static int res_7f0700a0 = 2131165344;

  public static int res_7f0703a8 = 2131166120;

  public static int res_7f0700a1 = 2131165345;

  public static int res_7f0703a9 = 2131166121;

  public static int res_7f0700cc = 2131165388;

  public static int res_7f0703be = 2131166142;

  public static int res_7f0700cd = 2131165389;

  public static int res_7f0703c0 = 2131166144;

  public static int res_7f0700d0 = 2131165392;

  public static int res_7f0703d2 = 2131166162;

  public static int res_7f0700d1 = 2131165393;

  public static int res_7f0703dd = 2131166173;

  public static int res_7f0700d2 = 2131165394;

  public static int res_7f0703de = 2131166174;

  public static int res_7f0700d5 = 2131165397;

  public static int res_7f0703df = 2131166175;

  public static int res_7f0700d9 = 2131165401;

  public static int res_7f0703f1 = 2131166193;

  public static int res_7f0700db = 2131165403;

  public static int res_7f0703f6 = 2131166198;

  /**
   * This final pair, 0x010e and 0x03fc, falls just below the first pair, 0x0110 and 0x03ff, so
   * both sequences wrap around to where the list starts.
   */
  public static int res_7f07010e = 2131165454;

  public static int res_7f0703fc = 2131166204;
}
