/*
 * Immutable snapshot shown by the status block: driver status, order state, in-place text, ticker
 * time, timer state, language and route. StatusBlockReducer builds each new value with copy from
 * an InfoReceived. StatusBlockFeatureKt builds the initial value through the mask constructor with
 * every field defaulted. Equality and hashing cover all seven fields, so two snapshots holding
 * equal values compare equal.
 */
package app.statusblock;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import routing.Routes;

import common.LocaleProvider;

import model.InPlaceTime;

import orders.OrderState;

import driver.DriverStatus;

import route.RouteInfo;

import timer.Timer;

public final class StatusBlockState {

    /**
     * currentLanguage and routeInfo must be non-null; the other five fields may be null, which is
     * also their default.
     */
    public StatusBlockState(DriverStatus driverStatus, OrderState orderState, String inPlaceText, InPlaceTime tickerTime, Timer.TimerState timerState, LocaleProvider currentLanguage, RouteInfo routeInfo) {
        Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
        Intrinsics.checkNotNullParameter(routeInfo, "routeInfo");
        this.driverStatus = driverStatus;
        this.orderState = orderState;
        this.inPlaceText = inPlaceText;
        this.tickerTime = tickerTime;
        this.timerState = timerState;
        this.currentLanguage = currentLanguage;
        this.routeInfo = routeInfo;
    }

    /**
     * Takes all seven values with no defaults, so callers pass every field even when only some
     * change, as the reducer does.
     */
    public final StatusBlockState copy(DriverStatus driverStatus, OrderState orderState, String inPlaceText, InPlaceTime tickerTime, Timer.TimerState timerState, LocaleProvider currentLanguage, RouteInfo routeInfo) {
        Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
        Intrinsics.checkNotNullParameter(routeInfo, "routeInfo");
        return new StatusBlockState(driverStatus, orderState, inPlaceText, tickerTime, timerState, currentLanguage, routeInfo);
    }

    public final LocaleProvider getCurrentLanguage() {
        return this.currentLanguage;
    }

    public final DriverStatus getDriverStatus() {
        return this.driverStatus;
    }

    public final String getInPlaceText() {
        return this.inPlaceText;
    }

    public final OrderState getOrderState() {
        return this.orderState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusBlockState)) {
            return false;
        }
        StatusBlockState statusBlockState = (StatusBlockState) other;
        // driverStatus is compared by reference while the other six use Intrinsics.areEqual, a
        // null-safe equals, so two states match on status only when they hold the same instance.
        if (this.driverStatus != statusBlockState.driverStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderState, statusBlockState.orderState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inPlaceText, statusBlockState.inPlaceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tickerTime, statusBlockState.tickerTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timerState, statusBlockState.timerState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentLanguage, statusBlockState.currentLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeInfo, statusBlockState.routeInfo)) {
            return false;
        }
        return true;
    }

    public final RouteInfo getRouteInfo() {
        return this.routeInfo;
    }

    public final InPlaceTime getTickerTime() {
        return this.tickerTime;
    }

    public final Timer.TimerState getTimerState() {
        return this.timerState;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as InfoReceived.hashCode, in field order with nulls counted as
        // 0; for a state where only language and route are set, the result is 31 *
        // currentLanguage.hashCode() + routeInfo.hashCode().
        DriverStatus driverStatus = this.driverStatus;
        int hashCode = 0;
        int iHashCode = (driverStatus == null ? 0 : driverStatus.hashCode()) * 31;
        OrderState orderState = this.orderState;
        int iHashCode2 = (iHashCode + (orderState == null ? 0 : orderState.hashCode())) * 31;
        String str = this.inPlaceText;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        InPlaceTime inPlaceTime = this.tickerTime;
        int iHashCode4 = (iHashCode3 + (inPlaceTime == null ? 0 : inPlaceTime.hashCode())) * 31;
        Timer.TimerState timerState = this.timerState;
        if (timerState != null) {
            hashCode = timerState.hashCode();
        }
        return ((((iHashCode4 + hashCode) * 31) + this.currentLanguage.hashCode()) * 31) + this.routeInfo.hashCode();
    }

    @Override
    public String toString() {
        DriverStatus driverStatus = this.driverStatus;
        OrderState orderState = this.orderState;
        String str = this.inPlaceText;
        InPlaceTime inPlaceTime = this.tickerTime;
        Timer.TimerState timerState = this.timerState;
        LocaleProvider localeProvider = this.currentLanguage;
        RouteInfo routeInfo = this.routeInfo;
        return "StatusBlockState(driverStatus=" + driverStatus + ", orderState=" + orderState + ", inPlaceText=" + str + ", tickerTime=" + inPlaceTime + ", timerState=" + timerState + ", currentLanguage=" + localeProvider + ", routeInfo=" + routeInfo + ")";
    }

    // Each set bit in i replaces the matching argument with its default value
    public StatusBlockState(DriverStatus driverStatus, OrderState orderState, String str, InPlaceTime inPlaceTime, Timer.TimerState timerState, LocaleProvider localeProvider, RouteInfo routeInfo, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4, 8 and 16 default the first five fields to null, 32 to
        // LocaleProvider.INSTANCE.getDefault() and 64 to Routes.getEmptyRouteInfo(). With mask 96,
        // for example, the first five arguments are kept and only language and route are
        // defaulted. With bit 32 or 64 clear, a null argument fails the primary constructor's
        // check.
        this((i & 1) != 0 ? null : driverStatus, (i & 2) != 0 ? null : orderState, (i & 4) != 0 ? null : str, (i & 8) != 0 ? null : inPlaceTime, (i & 16) != 0 ? null : timerState, (i & 32) != 0 ? LocaleProvider.INSTANCE.getDefault() : localeProvider, (i & 64) != 0 ? Routes.getEmptyRouteInfo() : routeInfo);
    }

    /**
     * Narrowed from the DriverState of an InfoReceived; drives the click handling in
     * StatusBlockReducer.
     */
    private final DriverStatus driverStatus;
    /**
     * Its progress decides whether a click is ignored, refused or may open the arrival-time
     * editor.
     */
    private final OrderState orderState;
    private final String inPlaceText;
    private final InPlaceTime tickerTime;
    private final Timer.TimerState timerState;
    /**
     * Never null: enforced by the primary constructor, which the mask constructor delegates to,
     * and by copy.
     */
    private final LocaleProvider currentLanguage;
    private final RouteInfo routeInfo;
}
