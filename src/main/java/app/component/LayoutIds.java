package app.component;

public abstract class LayoutIds {
  // @formatter:off
  public static int layoutIdUpperA = 2131558869;
  public static int layoutIdUpperB = 2131558881;
  public static int layoutIdUpperC = 2131558897;
  public static int layoutIdUpperD = 2131558903;
  public static int layoutIdUpperE = 2131558925;
  public static int layoutIdUpperF = 2131558998;
  public static int layoutIdUpperG = 2131559027;
  public static int layoutIdUpperH = 2131559032;
  public static int layoutIdUpperI = 2131559034;


  /**
   * This group has one field per letter from A to Z, ascending from LowerA to LowerZ.
   */
  public static int layoutIdLowerA = 2131558429;
  public static int layoutIdLowerB = 2131558460;
  public static int layoutIdLowerC = 2131558472;
  public static int layoutIdLowerD = 2131558496;
  public static int layoutIdLowerE = 2131558497;
  public static int layoutIdLowerF = 2131558499;
  public static int layoutIdLowerG = 2131558543;
  public static int layoutIdLowerH = 2131558544;
  public static int layoutIdLowerI = 2131558546;
  public static int layoutIdLowerJ = 2131558547;
  public static int layoutIdLowerK = 2131558549;
  public static int layoutIdLowerL = 2131558566;
  public static int layoutIdLowerM = 2131558581;
  public static int layoutIdLowerN = 2131558606;
  public static int layoutIdLowerO = 2131558613;
  public static int layoutIdLowerP = 2131558615;
  public static int layoutIdLowerQ = 2131558616;
  public static int layoutIdLowerR = 2131558660;
  public static int layoutIdLowerS = 2131558661;
  public static int layoutIdLowerT = 2131558680;
  public static int layoutIdLowerU = 2131558696;
  public static int layoutIdLowerV = 2131558724;
  public static int layoutIdLowerW = 2131558752;
  public static int layoutIdLowerX = 2131558838;
  public static int layoutIdLowerY = 2131558839;
  public static int layoutIdLowerZ = 2131558840;
}
