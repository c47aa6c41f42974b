/*
 * Turns a GasStationsResponse payload into a domain GasStationList, and builds a GasStationModule
 * from a Context. The filter DTOs are converted first into one shared list. Each station then
 * keeps the subset of those same filter objects whose code appears in the station's fuel codes.
 * The response details pass through unchanged.
 */
package app.gasstation.remote;

import android.content.Context;

import app.profile.ProfileComponents;

import com.priravik.feature.gas_stations.model.RefuelOrderingProcedure;
import com.priravik.models.Position;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class GasStationMappingKt {

    public static final GasStationList toDomain(GasStationsResponse gasStationsResponse) {
        return GasStationMappingKt.convert(gasStationsResponse);
    }

    /**
     * The Context must be non-null. The module is built around the core module that
     * ProfileComponents returns for that context.
     */
    public static final GasStationModule provideService(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new GasStationModule(ProfileComponents.getCoreModule(context));
    }

    private static final Position toPosition(GasStationsResponse.LocationDto location) {
        return new Position(location.getLatitude(), location.getLongitude());
    }

    private static final GasStationFilter toFuelType(GasStationsResponse.FilterDto filterDto) {
        String code = filterDto.getCode();
        // The DTO sends selection as an int, and only exactly 1 counts as selected. For example, 0
        // or 2 both give false.
        boolean selected = filterDto.getSelected() == 1;
        String displayName = filterDto.getName();
        return new GasStationFilter(code, displayName, selected);
    }

    private static final GasStationList convert(GasStationsResponse gasStationsResponse) {
        RefuelOrderingProcedure refuelOrderingProcedure;
        Iterable filterDtos = gasStationsResponse.getFilters();
        // collectionSizeOrDefault presizes the list to the source's size when it is a Collection,
        // and to 10 otherwise. The same applies to the station list below.
        ArrayList filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterDtos, 10));
        for (GasStationsResponse.FilterDto filterDto : (Iterable<GasStationsResponse.FilterDto>) filterDtos) {
            filters.add(GasStationMappingKt.toFuelType(filterDto));
        }
        Iterable stationDtos = gasStationsResponse.getStations();
        ArrayList stations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stationDtos, 10));
        for (GasStationsResponse.StationDto stationDto : (Iterable<GasStationsResponse.StationDto>) stationDtos) {
            String id = stationDto.getId();
            String street = stationDto.getStreet();
            double latitude = stationDto.getLatitude();
            String city = stationDto.getCity();
            Position position = GasStationMappingKt.toPosition(stationDto.getLocation());
            GasStationsResponse.ProcedureDto procedureDto = stationDto.getProcedure();
            // ORDER_BEFORE and TAKE_BEFORE map to the domain constants of the same name. Any other
            // procedure value, including null, becomes NONE.
            if (procedureDto == GasStationsResponse.ProcedureDto.ORDER_BEFORE) {
                refuelOrderingProcedure = RefuelOrderingProcedure.ORDER_BEFORE;
            } else {
                refuelOrderingProcedure = procedureDto == GasStationsResponse.ProcedureDto.TAKE_BEFORE ? RefuelOrderingProcedure.TAKE_BEFORE : RefuelOrderingProcedure.NONE;
            }
            // Keep only the filters whose fuel code this station offers
            ArrayList stationFilters = new ArrayList();
            // The result keeps the order of the response's filter list, not the order of the
            // station's fuel codes. Each station's list holds the very filter instances from the
            // top-level list. A station with no matching codes gets an empty list.
            for (Object element : filters) {
                GasStationFilter it = (GasStationFilter) element;
                if (!stationDto.getFuelCodes().contains(it.getCode())) continue;
                stationFilters.add(element);
            }
            stations.add(new GasStation(id, city, street, latitude, position, refuelOrderingProcedure, stationFilters));
        }
        return new GasStationList(filters, stations, gasStationsResponse.getDetails());
    }
}
