package menunav;

import android.content.Context;

/** Opens a sub-menu of the server's menu, and the support request. */
public interface MenuRouter {
    public void openMenu(Context context, String groupCode, String title);

    public void openFeedback(Context context);
}
