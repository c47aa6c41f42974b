package res;

import com.priravik.R;

/** Menus of the intercity directions screen. */
public abstract class Menus {
    public static int directions = R.menu.directions;
}
