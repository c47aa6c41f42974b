/*
 * Maps the order DTO's GPS policy onto the app's GpsPolicy enum, with a catch-all default.
 */
package app.dto.mapper;

import gps.GpsPolicy;

import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class GpsPolicyMapper {

    public final GpsPolicy mapGpsPolicy(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        OrderDto.GpsPolicyDto gpsPolicyDto = dto.getGpsPolicy();
        // WARNING maps to REQUESTED, and any constant other than REQUIRED or WARNING falls to
        // NOT_NEEDED. A null policy throws NullPointerException here, because a Java switch on a
        // null enum does.
        switch (gpsPolicyDto) {
            case REQUIRED: {
                return GpsPolicy.REQUIRED;
            }
            case WARNING: {
                return GpsPolicy.REQUESTED;
            }
            default: {
                return GpsPolicy.NOT_NEEDED;
            }
        }
    }
}
