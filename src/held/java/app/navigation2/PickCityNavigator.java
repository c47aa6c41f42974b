/*
 * Implements PickCityRouter by returning, without starting it, the city picker intent for the
 * given title and version flag.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import city.PickCityRouter;

import com.priravik.feature.change_city.pick_city.ui.PickCityActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PickCityNavigator implements PickCityRouter {
    @Override
    public Intent openPickCity(Context context, String title, boolean isNewVersion) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        return PickCityActivity.Companion.createIntent(context, title, isNewVersion);
    }
}
