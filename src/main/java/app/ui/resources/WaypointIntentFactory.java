/*
 * Declares one operation that turns a context, a waypoint and an int into an Intent.
 */
package app.ui.resources;

import android.content.Context;
import android.content.Intent;

import com.priravik.model.waypoints.Waypoint;

import app.di.Injectable;

public interface WaypointIntentFactory extends Injectable {
    Intent createWaypointIntent(Context context, Waypoint waypoint, int i);
}
