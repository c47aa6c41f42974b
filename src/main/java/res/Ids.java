package res;

import com.priravik.R;

/** Ids of the intercity directions screen: its menu's action and the actions of its graph. */
public abstract class Ids {
    public static int menuAction = R.id.menu_action;
    public static int transitionForward = R.id.action_directions_forward;
    public static int transitionBack = R.id.action_directions_back;
    public static int transitionFade = R.id.action_directions_fade;
}
