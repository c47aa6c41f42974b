package profilenav;

import android.app.Activity;

/** Opens the driver's profile for a result. */
public interface ProfileRouter {
    public void openProfile(Activity activity);
}
