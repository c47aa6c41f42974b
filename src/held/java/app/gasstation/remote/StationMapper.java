/*
 * Converts pump DTOs into GasStationPump domain objects, and also builds a
 * GasStationFavoritesModule from an Android Context. mapStations walks the pump list, mapStation
 * turns each pump into a GasStationPump with its fuel types mapped, and mapFuelType builds a
 * FuelType whose Price pairs the numeric per-liter figure with the price text. All members are
 * static and no state is kept between calls.
 */
package app.gasstation.remote;

import android.content.Context;
import app.profile.ProfileComponents;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class StationMapper {

    /**
     * Creates a new module on every call, so lazily built objects are not shared between callers.
     */
    public static final GasStationFavoritesModule provideModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new GasStationFavoritesModule(ProfileComponents.getCoreModule(context));
    }

    public static final List<GasStationPump> mapStations(GasStationPumpsDto gasStationPumpsDto) {
        return mapStationList(gasStationPumpsDto);
    }

    private static final List<GasStationPump> mapStationList(GasStationPumpsDto gasStationPumpsDto) {
        Iterable<GasStationPumpDto> iterable = gasStationPumpsDto.getPumps();
        // Presizes the list from the pump collection's size, or 10 when the iterable is not a
        // Collection. The output keeps the input order.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(mapStation((GasStationPumpDto) it.next()));
        }
        return (List) arrayList;
    }

    private static final GasStationPump mapStation(GasStationPumpDto gasStationPumpDto) {
        String uid = gasStationPumpDto.getUid();
        int number = gasStationPumpDto.getNumber();
        boolean z = true;
        // Only an isAvailable value of exactly 1 counts as available; 0, 2 or any other number
        // maps to false.
        if (gasStationPumpDto.getIsAvailable() != 1) {
            z = false;
        }
        Iterable<FuelTypeDto> fuelTypes = gasStationPumpDto.getFuelTypes();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fuelTypes, 10));
        Iterator<FuelTypeDto> it = fuelTypes.iterator();
        while (it.hasNext()) {
            arrayList.add(mapFuelType(it.next()));
        }
        return new GasStationPump(uid, number, z, (List) arrayList);
    }

    private static final FuelType mapFuelType(FuelTypeDto fuelTypeDto) {
        String code = fuelTypeDto.getCode();
        String name = fuelTypeDto.getName();
        // The numeric priceByLiter becomes Price.value and the DTO's price text becomes
        // formattedValue, so FuelType.Price.getValue returns the per-liter figure.
        return new FuelType(code, name, new FuelType.Price(fuelTypeDto.getPriceByLiter(), fuelTypeDto.getPrice()));
    }

}
