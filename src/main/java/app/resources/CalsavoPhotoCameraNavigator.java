/*
 * Declares a feature API call that builds an Intent for the photo camera screen.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;

import app.di.FeatureApi;

public interface CalsavoPhotoCameraNavigator extends FeatureApi {

    Intent createPhotoCameraIntent(Context context, String photoCode, String title, String requirements);
}
