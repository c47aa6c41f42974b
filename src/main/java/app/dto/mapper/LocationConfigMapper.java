/*
 * Builds the LocationConfig from two optional integer fields of the order DTO, treating a missing
 * value as zero.
 */
package app.dto.mapper;

import java.util.concurrent.TimeUnit;

import session.LocationConfig;

import kotlin.jvm.internal.Intrinsics;

import model.InPlaceTime;

import remote.OrderDto;

public final class LocationConfigMapper {

    public final LocationConfig mapLocationConfig(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        Integer locationMaxCount = dto.getLocationMaxCount();
        // A null max count becomes 0 retries.
        int maxRetryCount = locationMaxCount != null ? locationMaxCount.intValue() : 0;
        Integer locationRetryInterval = dto.getLocationRetryInterval();
        // The int is widened to long and read as seconds, so 15 gives an InPlaceTime of 15 seconds
        // and null gives 0 seconds.
        long interval = locationRetryInterval != null ? locationRetryInterval.intValue() : 0L;
        return new LocationConfig(maxRetryCount, new InPlaceTime(interval, TimeUnit.SECONDS));
    }
}
