/*
 * Translates the order DTO's display mode into IconDisplayMode, where null means no mode was
 * given.
 */
package app.dto.mapper;

import icon.IconDisplayMode;

import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class IconDisplayModeMapper {

    public final IconDisplayMode mapIconDisplayMode(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        OrderDto.DisplayMode displayMode = dto.getDisplayMode();
        // The null check has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (displayMode == null) {
            return null;
        }
        switch (displayMode) {
            case AUTO:
                return IconDisplayMode.AUTO;
            case IN_LINE: {
                return IconDisplayMode.IN_LINE;
            }
            // Any constant other than AUTO or IN_LINE also yields null, so callers cannot tell it
            // apart from an absent mode.
            default:
                return null;
        }
    }
}
