/*
 * Copies timeout, codes and message from the order DTO's location status block into a
 * LocationStatusConfig, without conversion. Returns null when the block is absent.
 */
package app.dto.mapper;

import session.LocationStatusConfig;

import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class LocationStatusConfigMapper {

    public final LocationStatusConfig mapLocationStatusConfig(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        OrderDto.LocationStatusConfigDto locationStatusConfig = dto.getLocationStatusConfig();
        if (locationStatusConfig != null) {
            return new LocationStatusConfig(locationStatusConfig.getTimeout(), locationStatusConfig.getCodes(), locationStatusConfig.getMessage());
        }
        return null;
    }
}
