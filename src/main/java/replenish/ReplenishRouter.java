package replenish;

import android.content.Context;

/** Opens a web page in the app, and adding funds to the balance of an organization. */
public interface ReplenishRouter {
    public void openWebLink(Context context, String url, String title);

    public void openReplenish(Context context, long organizationId);
}
