package app.navigation2;

import android.content.Context;
import android.content.Intent;

import app.ui.resources.WaypointIntentFactory;

import com.priravik.driver.feature.address.AddressSearchActivity;
import com.priravik.model.waypoints.Waypoint;

import kotlin.jvm.internal.Intrinsics;

public final class PickAddressIntentFactory implements WaypointIntentFactory {
    @Override
    public Intent createWaypointIntent(Context context, Waypoint waypoint, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        // waypoint is not null-checked and may be null. The address search has no counterpart of the two flags.
        return AddressSearchActivity.launcher.createIntent(context, waypoint, type);
    }
}
