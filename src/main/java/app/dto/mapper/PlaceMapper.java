/*
 * Builds a Place from the order DTO's place name, address and coordinates.
 */
package app.dto.mapper;

import com.priravik.models.Position;

import kotlin.jvm.internal.Intrinsics;

import model.Place;

import remote.OrderDto;

public final class PlaceMapper {

    public final Place mapPlace(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        String name = dto.getPlaceName();
        String address = dto.getPlaceAddress();
        // Both latitude and longitude must be present. If either one is null the result uses
        // Position.Companion.empty() rather than a partial point.
        Position position = (dto.getLatitude() == null || dto.getLongitude() == null) ?
            Position.Companion.empty() :
            new Position(dto.getLatitude().doubleValue(), dto.getLongitude().doubleValue());

        return new Place(name, address, position);
    }
}
