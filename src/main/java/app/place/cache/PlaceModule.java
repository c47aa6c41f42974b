/*
 * Each call creates a fresh PlaceComponent around the core module obtained for the given context.
 */
package app.place.cache;

import android.content.Context;

import app.profile.ProfileComponents;

public abstract class PlaceModule {
    public static final PlaceComponent createPlaceModule(Context context) {
        return new PlaceComponent(ProfileComponents.getCoreModule(context));
    }
}
