/*
 * Defines the events StatusBlockReducer consumes, in two families it routes by interface.
 * StatusTimeEvent holds the StatusTimeClicked singleton, which the reducer turns into tracking
 * actions and arrival-time effects based on the state it already holds. InfoEvent holds
 * InfoReceived, a snapshot of driver, order, timer, language and route data that replaces the
 * whole state. Both families extend BlockEvent, the type the reducer casts every incoming event
 * to.
 */
package app.statusblock;

import kotlin.jvm.internal.Intrinsics;

import common.LocaleProvider;

import model.InPlaceTime;

import orders.OrderState;

import driver.DriverState;

import route.RouteInfo;

import timer.Timer;

/**
 * Root type; StatusBlockReducer.reduce casts each event to it, so an event object that is not a
 * BlockEvent fails there with a ClassCastException.
 */
public interface BlockEvent {

    /**
     * Events handled by reduceStatusTimeClicked; handleEvent tests for this interface before
     * InfoEvent, so an object implementing both would be routed here.
     */
    interface StatusTimeEvent extends BlockEvent {

        /**
         * Stateless singleton: the private constructor leaves INSTANCE as the only object, and
         * equals accepts any StatusTimeClicked, so identity and equals agree.
         */
        final class StatusTimeClicked implements StatusTimeEvent {
            public static final StatusTimeClicked INSTANCE = new StatusTimeClicked();

            private StatusTimeClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof StatusTimeClicked)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed constant keeps hashCode consistent with equals, since every instance
                // compares equal.
                return 381772981;
            }

            @Override
            public String toString() {
                return "StatusTimeClicked";
            }
        }
    }

    /**
     * Events handled by reduceInfoReceived; InfoReceived is the only subtype it accepts, and any
     * other throws NoWhenBranchMatchedException.
     */
    interface InfoEvent extends BlockEvent {
        /**
         * Value object carrying one update for StatusBlockState. It holds the full DriverState,
         * which the reducer narrows to its DriverStatus, while the other six values are copied
         * into the state unchanged.
         */
        final class InfoReceived implements InfoEvent {
            private final DriverState driverState;
            private final OrderState orderState;
            private final String inPlaceText;
            private final InPlaceTime tickerTime;
            private final Timer.TimerState timerState;
            private final LocaleProvider currentLanguage;
            private final RouteInfo routeInfo;

            /**
             * Only currentLanguage and routeInfo are checked for null, matching the two non-null
             * fields of StatusBlockState; the other five may be null and the reducer stores them
             * as given.
             */
            public InfoReceived(DriverState driverState, OrderState orderState, String inPlaceText, InPlaceTime tickerTime, Timer.TimerState timerState, LocaleProvider currentLanguage, RouteInfo routeInfo) {
                Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
                Intrinsics.checkNotNullParameter(routeInfo, "routeInfo");
                this.driverState = driverState;
                this.orderState = orderState;
                this.inPlaceText = inPlaceText;
                this.tickerTime = tickerTime;
                this.timerState = timerState;
                this.currentLanguage = currentLanguage;
                this.routeInfo = routeInfo;
            }

            public final LocaleProvider getCurrentLanguage() {
                return this.currentLanguage;
            }

            public final DriverState getDriverState() {
                return this.driverState;
            }

            public final String getInPlaceText() {
                return this.inPlaceText;
            }

            public final OrderState getOrderState() {
                return this.orderState;
            }

            public final RouteInfo getRouteInfo() {
                return this.routeInfo;
            }

            /**
             * Field-by-field equality over all seven values using Intrinsics.areEqual, which
             * treats two nulls as equal; unlike StatusBlockState.equals, the driver value is
             * compared with equals rather than by reference.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof InfoReceived)) {
                    return false;
                }
                InfoReceived infoReceived = (InfoReceived) other;
                if (!Intrinsics.areEqual(this.driverState, infoReceived.driverState)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.orderState, infoReceived.orderState)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.inPlaceText, infoReceived.inPlaceText)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.tickerTime, infoReceived.tickerTime)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.timerState, infoReceived.timerState)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.currentLanguage, infoReceived.currentLanguage)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.routeInfo, infoReceived.routeInfo)) {
                    return false;
                }
                return true;
            }

            public final InPlaceTime getTickerTime() {
                return this.tickerTime;
            }

            public final Timer.TimerState getTimerState() {
                return this.timerState;
            }

            @Override
            public int hashCode() {
                // A 31-multiplier fold in field order, with null fields counted as 0;
                // currentLanguage and routeInfo are dereferenced directly because the constructor
                // rejects null for them. With the five nullable fields all null, the result is 31
                // * currentLanguage.hashCode() + routeInfo.hashCode().
                DriverState driverState = this.driverState;
                int hashCode = 0;
                int iHashCode = (driverState == null ? 0 : driverState.hashCode()) * 31;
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
                DriverState driverState = this.driverState;
                OrderState orderState = this.orderState;
                String str = this.inPlaceText;
                InPlaceTime inPlaceTime = this.tickerTime;
                Timer.TimerState timerState = this.timerState;
                LocaleProvider localeProvider = this.currentLanguage;
                RouteInfo routeInfo = this.routeInfo;
                return "InfoReceived(driverState=" + driverState + ", orderState=" + orderState + ", inPlaceText=" + str + ", tickerTime=" + inPlaceTime + ", timerState=" + timerState + ", currentLanguage=" + localeProvider + ", routeInfo=" + routeInfo + ")";
            }
        }
    }
}
