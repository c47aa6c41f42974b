/*
 * Holds static int drawable IDs, three as literals and one taken from the R class.
 */
package app.component;

import com.priravik.R;

public abstract class DrawableIds {
    public static int drawableIdOne = 2131230848;
    public static int drawableIdTwo = 2131230870;
    public static int drawableIdThree = 2131231280;
    /**
     * This field reads R.drawable, so it tracks the generated value, unlike the literal IDs above.
     */
    public static int bannerPlaceholder = R.drawable.banner_placeholder;
}
