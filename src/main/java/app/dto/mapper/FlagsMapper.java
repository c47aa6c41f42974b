/*
 * Reads six boolean switches from the order DTO's flags object into SessionFlags. They go in this
 * order: pause disabled, panic enabled, chat disabled, has active order, zone filter enabled,
 * profile deletion requested.
 */
package app.dto.mapper;

import app.session2.SessionFlags;

import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class FlagsMapper {

    public final SessionFlags mapFlags(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        // A missing flags object turns every flag off
        OrderDto.FlagsDto pauseFlag = dto.getFlags();
        // getFlags is read again before each flag and null-checked each time, so a flag is false
        // whenever that read returns null or the getter returns false.
        boolean isPauseFlag = pauseFlag != null && pauseFlag.isPauseButtonDisabled();
        OrderDto.FlagsDto panicFlag = dto.getFlags();
        boolean isPanicFlag = panicFlag != null && panicFlag.isPanicButtonEnabled();
        OrderDto.FlagsDto chatFlag = dto.getFlags();
        boolean isChatFlag = chatFlag != null && chatFlag.isChatDisabled();
        OrderDto.FlagsDto activeOrderFlag = dto.getFlags();
        boolean isHasActiveOrderFlag = activeOrderFlag != null && activeOrderFlag.isHasActiveOrder();
        OrderDto.FlagsDto zoneFlag = dto.getFlags();
        boolean isZoneFlag = zoneFlag != null && zoneFlag.isZoneFilterEnabled();
        OrderDto.FlagsDto deletionFlag = dto.getFlags();
        boolean isDeletionFlag = deletionFlag != null && deletionFlag.isProfileDeletionRequested();
        // The argument order must match the SessionFlags constructor. All six values are booleans,
        // so swapping two of them would compile and silently exchange the flags.
        return new SessionFlags(
            isPauseFlag,
            isPanicFlag,
            isChatFlag,
            isHasActiveOrderFlag,
            isZoneFlag,
            isDeletionFlag
        );
    }
}
