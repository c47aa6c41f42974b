package mainnav;

import android.content.Context;

/** Opens the main screen. */
public interface MainScreenRouter {
    public void openMainScreen(Context context);
}
