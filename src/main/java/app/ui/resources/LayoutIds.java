/*
 * Keeps layout identifiers in mutable public static ints; twelve are fixed literals, and only the
 * last reads the generated R class, so only it follows a rebuilt resource table.
 */
package app.ui.resources;

public abstract class LayoutIds {
    public static int layoutIdA = 2131558493;
    public static int layoutIdB = 2131558652;
    public static int layoutIdC = 2131558653;
    public static int layoutIdD = 2131558659;
    public static int layoutIdE = 2131558698;
    public static int layoutIdF = 2131558721;
    public static int layoutIdG = 2131558851;
    public static int layoutIdH = 2131558872;
    public static int layoutIdI = 2131558880;
    public static int layoutIdJ = 2131558911;
    public static int layoutIdK = 2131558912;
    public static int layoutIdL = 2131558921;
    public static int fragmentSharedIntercityOrders = com.priravik.R.layout.fragment_shared_intercity_orders;
}
