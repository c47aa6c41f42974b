/*
 * Map feature that centres the camera on the current position on request. attach gets a
 * CurrentPositionViewModel from the owner's store, collects the shared MapViewModel's move events
 * with the lifecycle and, for each true event, asks the view model to publish its current
 * position. Each value delivered by the view model's exposed position is observed with the
 * lifecycle owner and animates the map to that point at zoom 17, keeping the other camera
 * settings.
 */
package app.map;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.priravik.map.PriravikMapView;
import com.priravik.models.Position;

import app.layout.MapScreenBinding;

import app.di.ViewModelInitializer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.MapLibreMap;

import app.location.LocationModuleKt;
import app.location.CurrentPositionReader;

import mapextensions.MapExtensionsKt;

import app.ui.LifecycleFlowKt;

import app.mapfeatures.MapFeature;
import app.mapfeatures.MapViewModel;
import app.mapfeatures.PositionMappingKt;
import viewmodel.ViewModelFactory;

public final class MoveToLocationFeature implements MapFeature {
    private final Context context;

    public MoveToLocationFeature(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private static final CurrentPositionViewModel createMoveToLocationViewModel(MoveToLocationFeature moveToLocationFeature) {
        // Builds the view model from the location module's current position reader, reading that
        // Lazy's value when the view model is created.
        return new CurrentPositionViewModel((CurrentPositionReader) LocationModuleKt.getLocationModule(moveToLocationFeature.context).getCurrentPositionReader().getValue());
    }

    private static final Unit moveToLocation(MapScreenBinding mapScreenBinding, Position position) {
        PriravikMapView priravikMapView = mapScreenBinding.mapView;
        Intrinsics.checkNotNullExpressionValue(priravikMapView, "vMap");
        // withMapAndStyle hands over the map and its style; the style is ignored, and the camera
        // move runs inside this callback.
        MapExtensionsKt.withMapAndStyle(priravikMapView, (map, style) -> animateCameraTo(position, (MapLibreMap) map, (Style) style));
        return Unit.INSTANCE;
    }

    private static final Unit animateCameraTo(Position position, MapLibreMap map, Style style) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(style, "<unused var>");
        CameraPosition cameraPosition = map.getCameraPosition();
        Intrinsics.checkNotNullExpressionValue(cameraPosition, "getCameraPosition(...)");
        // Copies the current camera so bearing and tilt are kept, and changes only the zoom, fixed
        // at 17, and the target.
        CameraPosition.Builder builder = new CameraPosition.Builder(cameraPosition).zoom(17.0d);
        // A null position fails here with a null-pointer error, before any camera move.
        Intrinsics.checkNotNull(position);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.target(PositionMappingKt.toLatLng(position)).build()));
        return Unit.INSTANCE;
    }

    @Override
    public void attach(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, final MapScreenBinding mapScreenBinding) {
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(mapScreenBinding, "mapBinding");
        ViewModelInitializer initializer = () -> createMoveToLocationViewModel(this);
        // The fixed key "MoveToLocationViewModel" makes repeated attach calls on the same store
        // reuse one view model; the initializer runs only when none exists yet for that key.
        CurrentPositionViewModel currentPositionViewModel = (CurrentPositionViewModel) new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), new ViewModelFactory(initializer)).get("MoveToLocationViewModel", CurrentPositionViewModel.class);
        currentPositionViewModel.getExposedPosition().observe(lifecycleOwner, new FunctionObserverWrapper(position -> moveToLocation(mapScreenBinding, (Position) position)));
        // Move events come from the MapViewModel kept in the same store, so whatever emits true
        // into its move events triggers the publish.
        LifecycleFlowKt.collectWithLifecycle(MapViewModel.Companion.get(viewModelStoreOwner).getMoveToLocationEvents(), lifecycleOwner, new MoveToLocationFlowCollector(currentPositionViewModel));
    }
}
