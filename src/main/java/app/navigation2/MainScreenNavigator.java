/*
 * Brings MainActivity to the front from any Context.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.priravik.driver.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import intents.IntentFactory;
import mainnav.MainScreenRouter;

public final class MainScreenNavigator implements MainScreenRouter {
    @Override
    public void openMainScreen(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, MainActivity.class);
        // CLEAR_TOP finishes activities above an existing MainActivity in its task; NEW_TASK lets
        // a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
