/*
 * View binding for the map screen. bind looks up nine required children of a FrameLayout root: six
 * floating action buttons, a bottom sheet, a title text and the map view. It returns an object
 * holding them as public fields. Lookups run in the order the fields are declared and stop at the
 * first absent view, whose resource name goes into a NullPointerException. getRoot returns the
 * same root that was passed to bind.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.priravik.map.PriravikMapView;

import mapscreen.R;

public final class MapScreenBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabLocate;

  @NonNull
  public final FloatingActionButton fabZoomIn;

  @NonNull
  public final FloatingActionButton fabZoomOut;

  @NonNull
  public final FloatingActionButton fabFilter;

  @NonNull
  public final FloatingActionButton fabRoute;

  @NonNull
  public final FloatingActionButton fabCenter;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final MaterialTextView mapTitleText;

  @NonNull
  public final PriravikMapView mapView;

  /**
   * Private: only bind creates instances, and only after all nine lookups succeed.
   */
  private MapScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabLocate, @NonNull FloatingActionButton fabZoomIn,
      @NonNull FloatingActionButton fabZoomOut, @NonNull FloatingActionButton fabFilter,
      @NonNull FloatingActionButton fabRoute, @NonNull FloatingActionButton fabCenter,
      @NonNull LinearLayout bottomSheet, @NonNull MaterialTextView mapTitleText,
      @NonNull PriravikMapView mapView) {
    this.rootView = rootView;
    this.fabLocate = fabLocate;
    this.fabZoomIn = fabZoomIn;
    this.fabZoomOut = fabZoomOut;
    this.fabFilter = fabFilter;
    this.fabRoute = fabRoute;
    this.fabCenter = fabCenter;
    this.bottomSheet = bottomSheet;
    this.mapTitleText = mapTitleText;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Each missing view breaks out of this block and skips the return. For example, a layout
    // without fabRoute leaves id at R.id.fabRoute, and fabCenter and the views after it are never
    // looked up.
    missingId: {
      id = R.id.fabLocate;
      FloatingActionButton fabLocate = ViewBindings.findChildViewById(rootView, id);
      if (fabLocate == null) {
        break missingId;
      }

      id = R.id.fabZoomIn;
      FloatingActionButton fabZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (fabZoomIn == null) {
        break missingId;
      }

      id = R.id.fabZoomOut;
      FloatingActionButton fabZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (fabZoomOut == null) {
        break missingId;
      }

      id = R.id.fabFilter;
      FloatingActionButton fabFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabFilter == null) {
        break missingId;
      }

      id = R.id.fabRoute;
      FloatingActionButton fabRoute = ViewBindings.findChildViewById(rootView, id);
      if (fabRoute == null) {
        break missingId;
      }

      id = R.id.fabCenter;
      FloatingActionButton fabCenter = ViewBindings.findChildViewById(rootView, id);
      if (fabCenter == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.mapTitleText;
      MaterialTextView mapTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleText == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The map view is looked up last, so a layout missing it fails only after the eight lookups
      // before it have succeeded.
      PriravikMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a FrameLayout, even if every
      // child was found.
      return new MapScreenBinding((FrameLayout) rootView, fabLocate, fabZoomIn, fabZoomOut,
          fabFilter, fabRoute, fabCenter, bottomSheet, mapTitleText, mapView);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which the
    // exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
