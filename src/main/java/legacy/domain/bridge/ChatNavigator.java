/*
 * Feature API for opening a list of items in chat and returning to the host activity.
 */
package legacy.domain.bridge;

import android.app.Activity;
import android.content.Context;

import app.di.FeatureApi;

import java.util.List;

public interface ChatNavigator extends FeatureApi {
    void showItems(Context context, List list);

    void returnToHost(Activity activity);
}
