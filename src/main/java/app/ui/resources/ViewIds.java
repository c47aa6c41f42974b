/*
 * Keeps view identifiers as literal numbers in public static ints. They are not final, so any code
 * can reassign them and they are not constant expressions, which rules them out as switch case
 * labels; as literals they also do not follow changes to the generated resource table.
 */
package app.ui.resources;

public abstract class ViewIds {
    /**
     * Values rise with the letter from viewIdA to viewIdZ, and no value repeats anywhere in this
     * class, so each number maps back to one field.
     */
    public static int viewIdA = 2131363236;
    public static int viewIdB = 2131363375;
    public static int viewIdC = 2131363477;
    public static int viewIdD = 2131363560;
    public static int viewIdE = 2131363575;
    public static int viewIdF = 2131363584;
    public static int viewIdG = 2131363592;
    public static int viewIdH = 2131363595;
    public static int viewIdI = 2131363596;
    public static int viewIdJ = 2131363634;
    public static int viewIdK = 2131363669;
    public static int viewIdL = 2131363673;
    public static int viewIdM = 2131363677;
    public static int viewIdN = 2131363753;
    public static int viewIdO = 2131363764;
    public static int viewIdP = 2131363766;
    public static int viewIdQ = 2131363767;
    public static int viewIdR = 2131363769;
    public static int viewIdS = 2131363770;
    public static int viewIdT = 2131363771;
    public static int viewIdU = 2131363772;
    public static int viewIdV = 2131363773;
    public static int viewIdW = 2131363777;
    public static int viewIdX = 2131363780;
    public static int viewIdY = 2131363784;
    public static int viewIdZ = 2131363791;
    /**
     * The Small series also rises with its letter, with the A0, B0 and C0 entries interleaved and
     * valued above viewIdZ, so sorted by value the order is the plain Small fields, then viewIdA
     * to viewIdZ, then the three zero-suffixed ones.
     */
    public static int viewIdSmallA = 2131361893;
    public static int viewIdSmallA0 = 2131363792;
    public static int viewIdSmallB = 2131361924;
    public static int viewIdSmallB0 = 2131363797;
    public static int viewIdSmallC = 2131361927;
    public static int viewIdSmallC0 = 2131363814;
    public static int viewIdSmallD = 2131361947;
    public static int viewIdSmallE = 2131362026;
    public static int viewIdSmallF = 2131362100;
    public static int viewIdSmallG = 2131362185;
    public static int viewIdSmallH = 2131362193;
    public static int viewIdSmallI = 2131362195;
    public static int viewIdSmallJ = 2131362215;
    public static int viewIdSmallK = 2131362217;
    public static int viewIdSmallL = 2131362220;
    public static int viewIdSmallM = 2131362350;
    public static int viewIdSmallN = 2131362459;
    public static int viewIdSmallO = 2131362473;
    public static int viewIdSmallP = 2131362517;
    public static int viewIdSmallQ = 2131362522;
    public static int viewIdSmallR = 2131362689;
    public static int viewIdSmallS = 2131362709;
    public static int viewIdSmallT = 2131362731;
    public static int viewIdSmallU = 2131362742;
    public static int viewIdSmallV = 2131362959;
    public static int viewIdSmallW = 2131363001;
    public static int viewIdSmallX = 2131363098;
    public static int viewIdSmallY = 2131363106;
    public static int viewIdSmallZ = 2131363157;
}
