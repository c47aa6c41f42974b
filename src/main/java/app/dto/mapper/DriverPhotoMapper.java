/*
 * Copies the driver photo's preview URL and source URL from the order DTO into a DriverPhoto2, or
 * returns null when the DTO has no photo block.
 */
package app.dto.mapper;

import app.session2.DriverPhoto2;

import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class DriverPhotoMapper {

    public final DriverPhoto2 mapDriverPhoto(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        OrderDto.DriverPhotoDto driverPhoto = dto.getDriverPhoto();
        if (driverPhoto != null) {
            return new DriverPhoto2(driverPhoto.getPreviewUrl(), driverPhoto.getSourceUrl());
        }
        return null;
    }
}
