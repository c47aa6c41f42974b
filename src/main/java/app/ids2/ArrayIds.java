/*
 * Holds 35 mutable static int fields, all between 0x7f150143 and 0x7f1505a2. Written in
 * hexadecimal, each value repeats the digits after res_ in its field name; for example, 2132084058
 * is 0x7f15055a.
 */
package app.ids2;

/**
 * The class is abstract and has only the implicit constructor, so it cannot be instantiated
 * directly. Because the fields are not final, they are not constant expressions, cannot be switch
 * case labels, and can be overwritten by any code.
 */
public abstract class ArrayIds {
  public static int res_7f15055a = 2132084058;

  public static int res_7f15055b = 2132084059;

  public static int res_7f150573 = 2132084083;

  public static int res_7f15057e = 2132084094;

  public static int res_7f15057f = 2132084095;

  public static int res_7f150580 = 2132084096;

  public static int res_7f150596 = 2132084118;

  public static int res_7f15059e = 2132084126;

  public static int res_7f1505a2 = 2132084130;

  /**
   * From here the low halves fall back to 0x0143 and climb again to 0x0559, so declaration order
   * is not numeric order.
   */
  public static int res_7f150143 = 2132083011;

  public static int res_7f150150 = 2132083024;

  public static int res_7f1501c2 = 2132083138;

  public static int res_7f15023f = 2132083263;

  public static int res_7f15028a = 2132083338;

  public static int res_7f15031f = 2132083487;

  public static int res_7f15044b = 2132083787;

  public static int res_7f15044c = 2132083788;

  public static int res_7f15044d = 2132083789;

  public static int res_7f15044f = 2132083791;

  public static int res_7f150453 = 2132083795;

  public static int res_7f150454 = 2132083796;

  public static int res_7f150455 = 2132083797;

  public static int res_7f1504ce = 2132083918;

  public static int res_7f150503 = 2132083971;

  public static int res_7f150531 = 2132084017;

  public static int res_7f150532 = 2132084018;

  public static int res_7f15053a = 2132084026;

  public static int res_7f150546 = 2132084038;

  public static int res_7f150548 = 2132084040;

  public static int res_7f15054d = 2132084045;

  public static int res_7f150552 = 2132084050;

  public static int res_7f150553 = 2132084051;

  public static int res_7f150554 = 2132084052;

  public static int res_7f150556 = 2132084054;

  public static int res_7f150559 = 2132084057;
}
