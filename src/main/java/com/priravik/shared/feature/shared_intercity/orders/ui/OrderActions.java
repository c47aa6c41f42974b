/*
 * Builds the navigation directions that lead away from the shared intercity orders list. One goes
 * to the order form and carries the trip's details as bundle arguments; the other goes to
 * onboarding and carries a type string. Callers go through the single static factory, whose
 * methods wrap their arguments in private NavDirections implementations. Each of those has a fixed
 * action id from ViewIds and packs its fields into a new Bundle on every getArguments call.
 * Equality, hashing and toString cover every payload field but not the action id, which is the
 * same for all instances of a class.
 */
package com.priravik.shared.feature.shared_intercity.orders.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.priravik.model.waypoints.Waypoint;

import intercity.ViewIds;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrderActions {

    /**
     * This is the only factory instance; the null marker picks the public constructor, which just
     * forwards to the private one.
     */
    public static final ActionFactory factory = new ActionFactory(null);

    /**
     * Arguments for the order-form destination. The action id is fixed at construction, so two
     * instances can differ only in their eight payload fields.
     */
    private static final class OrderFormAction implements NavDirections {
        private final long orderId;
        private final Waypoint startAddress;
        private final Waypoint endAddress;
        private final long carId;
        private final int seatsCount;
        private final long dateStart;
        private final int seatPrice;
        private final String comment;
        private final int typeId;

        /**
         * No argument is checked here, and either waypoint may be null, since equals and hashCode
         * handle null waypoints.
         */
        public OrderFormAction(long orderId, Waypoint startAddress, Waypoint endAddress, long carId, int seatsCount, long dateStart, int seatPrice, String comment) {
            this.orderId = orderId;
            this.startAddress = startAddress;
            this.endAddress = endAddress;
            this.carId = carId;
            this.seatsCount = seatsCount;
            this.dateStart = dateStart;
            this.seatPrice = seatPrice;
            this.comment = comment;
            this.typeId = ViewIds.actionOrderToForm;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("order_id", this.orderId);
            // The waypoint is stored under whichever of Parcelable or Serializable its class
            // implements, checked in that order; if it implements neither, no start_address entry
            // is written at all.
            if (Parcelable.class.isAssignableFrom(Waypoint.class)) {
                bundle.putParcelable("start_address", this.startAddress);
            } else if (Serializable.class.isAssignableFrom(Waypoint.class)) {
                bundle.putSerializable("start_address", (Serializable) (Object) this.startAddress);
            }
            // Same choice for the end waypoint, under end_address.
            if (Parcelable.class.isAssignableFrom(Waypoint.class)) {
                bundle.putParcelable("end_address", this.endAddress);
            } else if (Serializable.class.isAssignableFrom(Waypoint.class)) {
                bundle.putSerializable("end_address", (Serializable) (Object) this.endAddress);
            }
            // Primitive fields go in unchanged, so the -1 and 0 placeholders from the factory
            // defaults reach the destination exactly as written.
            bundle.putLong("car_id", this.carId);
            bundle.putInt("seats_count", this.seatsCount);
            bundle.putLong("date_start", this.dateStart);
            bundle.putInt("seat_price", this.seatPrice);
            bundle.putString("comment", this.comment);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.typeId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrderFormAction)) {
                return false;
            }
            OrderFormAction orderFormAction = (OrderFormAction) other;
            if (this.orderId != orderFormAction.orderId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.startAddress, orderFormAction.startAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endAddress, orderFormAction.endAddress)) {
                return false;
            }
            if (this.carId != orderFormAction.carId) {
                return false;
            }
            if (this.seatsCount != orderFormAction.seatsCount) {
                return false;
            }
            if (this.dateStart != orderFormAction.dateStart) {
                return false;
            }
            if (this.seatPrice == orderFormAction.seatPrice && Intrinsics.areEqual(this.comment, orderFormAction.comment)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31 in the same order equals checks them, and a null
            // waypoint adds 0; for example, orderId 1 with a null start address gives (1*31+0)*31
            // = 961 before the end address is added.
            int hashCode = Long.hashCode(this.orderId) * 31;
            Waypoint waypoint = this.startAddress;
            int endHash = 0;
            int hashCode2 = (hashCode + (waypoint == null ? 0 : waypoint.hashCode())) * 31;
            Waypoint waypoint2 = this.endAddress;
            if (waypoint2 != null) {
                endHash = waypoint2.hashCode();
            }
            return ((((((((((hashCode2 + endHash) * 31) + Long.hashCode(this.carId)) * 31) + Integer.hashCode(this.seatsCount)) * 31) + Long.hashCode(this.dateStart)) * 31) + Integer.hashCode(this.seatPrice)) * 31) + this.comment.hashCode();
        }

        @Override
        public String toString() {
            long orderId = this.orderId;
            Waypoint startAddress = this.startAddress;
            Waypoint endAddress = this.endAddress;
            long carId = this.carId;
            int seatsCount = this.seatsCount;
            long dateStart = this.dateStart;
            int seatPrice = this.seatPrice;
            String comment = this.comment;
            return "ActionOrderToForm(orderId=" + orderId + ", startAddress=" + startAddress + ", endAddress=" + endAddress + ", carId=" + carId + ", seatsCount=" + seatsCount + ", dateStart=" + dateStart + ", seatPrice=" + seatPrice + ", comment=" + comment + ")";
        }
    }

    /**
     * Direction to onboarding; its only argument is the type string, stored under the key type.
     */
    private static final class OnboardingAction implements NavDirections {
        private final String type;
        private final int typeId;

        public OnboardingAction(String type) {
            this.type = type;
            this.typeId = ViewIds.actionOrdersToOnboarding;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("type", this.type);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.typeId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnboardingAction)) {
                return false;
            }
            return Intrinsics.areEqual(this.type, ((OnboardingAction) other).type);
        }

        @Override
        public int hashCode() {
            return this.type.hashCode();
        }

        @Override
        public String toString() {
            return "ActionOrdersToOnboarding(type=" + this.type + ')';
        }
    }

    /**
     * Returns both directions as plain NavDirections, so callers never depend on the private
     * classes.
     */
    public static final class ActionFactory {

        /**
         * The marker is ignored; this constructor exists only to forward to the private
         * no-argument one, which is how the static factory field is built.
         */
        public ActionFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Each set bit of the mask replaces the matching argument with its default value.
        public static NavDirections createWithDefaults$default(ActionFactory factory, long orderId, Waypoint startAddress, Waypoint endAddress, long carId, int seatsCount, long dateStart, int seatPrice, String comment, int mask, Object marker) {
            // Bits follow argument order: 1 orderId (-1), 2 startAddress (null), 4 endAddress
            // (null), 8 carId (-1), 16 seatsCount (0), 32 dateStart (-1), 64 seatPrice (0), 128
            // comment (empty). The marker is never read. For example, mask 254 keeps only orderId,
            // so the passed carId 0 becomes -1 and a passed null comment becomes an empty string.
            return factory.createWithDefaults((mask & 1) != 0 ? -1L : orderId, (mask & 2) != 0 ? null : startAddress, (mask & 4) != 0 ? null : endAddress, (mask & 8) != 0 ? -1L : carId, (mask & 16) != 0 ? 0 : seatsCount, (mask & 32) != 0 ? -1L : dateStart, (mask & 64) != 0 ? 0 : seatPrice, (mask & 128) != 0 ? "" : comment);
        }

        /**
         * Every argument passes through unchanged; unlike the mask variant, this applies no
         * defaults, so a null comment stays null.
         */
        public NavDirections createWithDefaults(long orderId, Waypoint startAddress, Waypoint endAddress, long carId, int seatsCount, long dateStart, int seatPrice, String comment) {
            return new OrderFormAction(orderId, startAddress, endAddress, carId, seatsCount, dateStart, seatPrice, comment);
        }

        /**
         * Wraps whatever type string it is given; the fragment passes FIRST.
         */
        public NavDirections createOnboarding(String type) {
            return new OnboardingAction(type);
        }

        private ActionFactory() {
        }
    }
}
