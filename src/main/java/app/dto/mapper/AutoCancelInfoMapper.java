/*
 * Converts the order DTO's optional auto-cancel block into an OrderAutoCancelInfo, returning null
 * when the block is absent.
 */
package app.dto.mapper;

import java.util.concurrent.TimeUnit;

import app.session2.OrderAutoCancelInfo;

import kotlin.jvm.internal.Intrinsics;

import model.InPlaceTime;

import remote.OrderDto;

public final class AutoCancelInfoMapper {

    public final OrderAutoCancelInfo mapAutoCancelInfo(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        OrderDto.AutoCancelInfoDto autoCancelInfo = dto.getAutoCancelInfo();
        if (autoCancelInfo != null) {
            // The cancel time is read as seconds, so 90 becomes an InPlaceTime of 90 seconds; the
            // cancel type is passed through unchanged.
            return new OrderAutoCancelInfo(autoCancelInfo.getCancelType(), new InPlaceTime(autoCancelInfo.getTimeForCancel(), TimeUnit.SECONDS));
        }
        return null;
    }
}
