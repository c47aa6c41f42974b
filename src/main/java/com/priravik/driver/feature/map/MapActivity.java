/*
 * Hosts a map screen that runs in one of two modes chosen by the "type" intent extra: a driver's
 * location marker or a panic alarm. The Companion launchers write that extra along with the mode's
 * data. onCreate turns the extras into navigation arguments and a start destination for the
 * inflated graph, and onPostCreate sets a matching toolbar title. Each step calls isLocation
 * again, so every step reaches the same mode decision. Back presses go to the visible navigation
 * fragment first.
 */
package com.priravik.driver.feature.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.priravik.R;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.common.contracts.BackHandlingFragment;
import com.priravik.driver.responses.DriverMessage;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MapActivity extends BaseActivity {
   public static final MapActivity.Companion Companion = new MapActivity.Companion(null);

   /**
    * Any "type" other than "type_location", including a missing extra, selects the panic mode.
    */
   private final boolean isLocation() {
      return Intrinsics.areEqual(this.getIntent().getStringExtra("type"), "type_location");
   }

   @Override
   public void onBackPressed() {
      // The visible screen is the nav host's primary navigation fragment. Either lookup can yield
      // null, and a null at any step falls through to the default back handling.
      Fragment navHostFragment = this.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
      FragmentManager childFragmentManager;
      if (navHostFragment != null) {
         childFragmentManager = navHostFragment.getChildFragmentManager();
      } else {
         childFragmentManager = null;
      }

      Fragment currentFragment;
      if (childFragmentManager != null) {
         currentFragment = childFragmentManager.getPrimaryNavigationFragment();
      } else {
         currentFragment = null;
      }

      // The current screen may consume the back press itself
      if (!(currentFragment instanceof BackHandlingFragment) || !((BackHandlingFragment) currentFragment).onBackPressed()) {
         super.onBackPressed();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupContentView(R.layout.activity_map);
      Bundle args;
      // The argument class must match the start destination chosen below: MapFragmentArgs goes
      // with mapFragment and PanicMapFragmentArgs with panicMapFragment. Both branches test
      // isLocation, so they cannot disagree.
      if (this.isLocation()) {
         MapFragmentArgs.Builder locationBuilder = new MapFragmentArgs.Builder();
         // marker_location is null when launchLocation had no usable coordinate pair.
         locationBuilder.setMarkerLocation((Location) this.getIntent().getParcelableExtra("marker_location"));
         args = locationBuilder.build().toBundle();
      } else {
         PanicMapFragmentArgs.Builder panicBuilder = new PanicMapFragmentArgs.Builder();
         panicBuilder.setPanicId(this.getIntent().getStringExtra("panic_id"));
         args = panicBuilder.build().toBundle();
      }

      NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
      NavGraph graph = navController.getNavInflater().inflate(R.xml.map);
      if (this.isLocation()) {
         graph.setStartDestination(R.id.mapFragment);
      } else {
         graph.setStartDestination(R.id.panicMapFragment);
      }

      // Passing args to setGraph hands the bundle to the start destination, so the start
      // destination has to be set before this call.
      navController.setGraph(graph, args);
   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      String title;
      // In location mode the callsign extra is formatted into the driverLocation string. Panic
      // mode uses the fixed Alarm string.
      if (this.isLocation()) {
         title = this.getString(R.string.driverLocation, this.getIntent().getStringExtra("callsign"));
      } else {
         title = this.getString(R.string.Alarm);
      }

      ToolbarController toolbar = this.toolbar;
      // toolbar is inherited and may be null, in which case no title is set.
      if (toolbar != null) {
         toolbar.setTitle(title);
      }

   }

   public static final void openLocation(Context context, DriverMessage msg) {
      Companion.launchLocation(context, msg);
   }

   public static final void openPanic(Context context, String id) {
      Companion.launchPanic(context, id);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void launchLocation(Context context, DriverMessage msg) {
         // Nothing is launched unless AppSoundSettings.debugLocationEnabled is true.
         if (!AppSoundSettings.debugLocationEnabled) {
            return;
         }
         Location location = null;
         String latitude = msg.latitude;
         String longitude = msg.longitude;
         // The marker is set only when both coordinates are present
         if ((latitude != null && !StringsKt.isBlank(latitude)) && (longitude != null && !StringsKt.isBlank(longitude))) {
            // A coordinate that fails to parse falls back to 0.0, so latitude "abc" with longitude
            // "30.5" puts the marker at 0.0, 30.5. A null or blank coordinate leaves location null
            // instead.
            location = new Location("");
            Double latitudeValue = StringsKt.toDoubleOrNull(latitude);
            location.setLatitude(latitudeValue != null ? latitudeValue : 0.0D);
            Double longitudeValue = StringsKt.toDoubleOrNull(longitude);
            location.setLongitude(longitudeValue != null ? longitudeValue : 0.0D);
         }

         ActivityLauncher.start(context, MapActivity.class, new Pair[]{TuplesKt.to("type", "type_location"), TuplesKt.to("callsign", msg.callsign), TuplesKt.to("marker_location", location)});
      }

      public final void launchPanic(Context context, String id) {
         // The intent is built here, not through ActivityLauncher.start, so that a flag can be
         // added to it before it is started.
         Intent intent = ActivityLauncher.createIntent(context, MapActivity.class, new Pair[]{TuplesKt.to("type", "type_panic"), TuplesKt.to("panic_id", id)});
         intent.addFlags(268435456);
         context.startActivity(intent);
      }
   }
}
