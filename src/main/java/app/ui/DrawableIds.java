/*
 * Holds static, non-final int drawable identifiers; TooltipKt reads tooltipBackground.
 */
package app.ui;

public abstract class DrawableIds {
    public static int tooltipBackground = 2131230870;
    public static int tooltipArrow = 2131230871;
}
