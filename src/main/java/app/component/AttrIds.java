/*
 * Holds four static int attribute IDs as literals, so they do not follow a generated R class.
 */
package app.component;

public abstract class AttrIds {
    public static int attrPrimary = 2130771980;
    public static int attrSecondary = 2130771981;
    public static int attrTertiary = 2130772020;
    public static int attrQuaternary = 2130772021;
}
