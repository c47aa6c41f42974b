/*
 * Lists the actions an order flow can request, as one interface with nested final classes. Actions
 * with no data are singletons reached through INSTANCE, and all of them except Refresh define
 * equals as "same class" with a fixed hash. Actions with data (order status, next arrival step,
 * client to call, waypoint and index, cancel reason, chosen in-place time) define equals, hashCode
 * and toString over every field. Actions built from equal values therefore count as one, which
 * matters where actions are map keys, as in OrderActionStatusStore's map from action to
 * ProcessState.
 */
package app.order2;

import com.priravik.model.waypoints.Waypoint;

import model.InPlaceTime;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares no methods. A class becomes an action just by implementing it, and all data lives in
 * the nested classes' own fields.
 */
public interface OrderAction {



    /**
     * Data-free action. The private constructor makes INSTANCE, created in the static block, the
     * only CallMe object.
     */
    public final static class CallMe implements OrderAction {

        public static final CallMe INSTANCE;

        static {
            CallMe callMe = new CallMe();
            INSTANCE = callMe;
        }

        private CallMe() {
        }

        /**
         * Equality is by class, so any CallMe equals any other. With one instance this matches
         * identity, and the fixed number below keeps hashCode consistent with it.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CallMe)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1553093149;
        }

        @NotNull
        @Override
        public String toString() {
            return "CallMe";
        }
    }


    /**
     * Data-free singleton built the same way as CallMe, with class-based equals and a fixed hash
     * of its own.
     */
    public final static class SendArrivalNotification implements OrderAction {

        public static final SendArrivalNotification INSTANCE;

        static {
            SendArrivalNotification sendArrivalNotification = new SendArrivalNotification();
            INSTANCE = sendArrivalNotification;
        }

        private SendArrivalNotification() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SendArrivalNotification)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 357493039;
        }

        @NotNull
        @Override
        public String toString() {
            return "SendArrivalNotification";
        }
    }

    /**
     * Asks for an order status change. afterConfirmed is part of equality, so SetOrderState(s,
     * true) and SetOrderState(s, false) are distinct actions and distinct map keys.
     */
    public final static class SetOrderState implements OrderAction {

        private final boolean afterConfirmed;

        @NotNull
        private final OrderStatus state;

        public SetOrderState(@NotNull OrderStatus state, boolean afterConfirmed) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.afterConfirmed = afterConfirmed;
        }

        public final boolean isAfterConfirmed() {
            return this.afterConfirmed;
        }

        @NotNull
        public final OrderStatus getState() {
            return this.state;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetOrderState)) {
                return false;
            }
            SetOrderState setOrderState = (SetOrderState) other;
            // The status is compared with != (same reference), not equals(), while hashCode below
            // calls state.hashCode(). Two statuses count as equal here only when they are the same
            // object.
            if (this.state != setOrderState.state) {
                return false;
            }
            if (this.afterConfirmed != setOrderState.afterConfirmed) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-based mix of both fields. Boolean.hashCode gives 1231 for true and 1237 for
            // false, so a state hashing to 10 with afterConfirmed false yields 10*31 + 1237 =
            // 1547.
            return (this.state.hashCode() * 31) + Boolean.hashCode(this.afterConfirmed);
        }

        @NotNull
        @Override
        public String toString() {
            // The status appears through its own toString, giving for example
            // SetOrderState(state=<status text>, afterConfirmed=true).
            return "SetOrderState(state=" + this.state + ", afterConfirmed=" + this.afterConfirmed + ')';
        }
    }

    /**
     * Carries the next ArrivalStep. The Kotlin null check in the constructor throws before the
     * field is set, so nextState is never null afterwards.
     */
    public final static class ChangeSharedState implements OrderAction {

        @NotNull
        private final ArrivalStep nextState;

        public ChangeSharedState(@NotNull ArrivalStep nextState) {
            Intrinsics.checkNotNullParameter(nextState, "nextState");
            this.nextState = nextState;
        }

        @NotNull
        public final ArrivalStep getNextState() {
            return this.nextState;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChangeSharedState)) {
                return false;
            }
            ChangeSharedState changeSharedState = (ChangeSharedState) other;
            // Reference comparison, as in SetOrderState. hashCode is simply nextState's own hash,
            // so equal actions hash alike.
            if (this.nextState != changeSharedState.nextState) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.nextState.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "ChangeSharedState(nextState=" + this.nextState + ')';
        }
    }

    /**
     * Describes a call to a client. orderId and clientId may each be null and silent is kept as
     * given; unlike the other data actions, the constructor checks nothing.
     */
    public final static class CallToClient implements OrderAction {

        @Nullable
        private final String clientId;

        private final boolean silent;

        @Nullable
        private final Long orderId;

        public CallToClient(@Nullable Long orderId, @Nullable String clientId, boolean silent) {
            this.orderId = orderId;
            this.clientId = clientId;
            this.silent = silent;
        }

        @Nullable
        public final String getClientId() {
            return this.clientId;
        }

        @Nullable
        public final Long getOrderId() {
            return this.orderId;
        }

        public final boolean isSilent() {
            return this.silent;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CallToClient)) {
                return false;
            }
            CallToClient callToClient = (CallToClient) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. So
            // CallToClient(null, null, false) equals another CallToClient(null, null, false).
            if (!Intrinsics.areEqual(this.orderId, callToClient.orderId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.clientId, callToClient.clientId)) {
                return false;
            }
            if (this.silent != callToClient.silent) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Long l = this.orderId;
            String str = this.clientId;
            // Null fields count as 0. With both ids null and silent false the result is (0*31 +
            // 0)*31 + 1237 = 1237; with silent true it is 1231.
            return ((((l == null ? 0 : l.hashCode()) * 31) + (str != null ? str.hashCode() : 0)) * 31) + Boolean.hashCode(this.silent);
        }

        @NotNull
        @Override
        public String toString() {
            Long l = this.orderId;
            String str = this.clientId;
            boolean z = this.silent;
            return "CallToClient(orderId=" + l + ", clientId=" + str + ", silent=" + z + ')';
        }
    }

    /**
     * Data-free singleton using the same class-based equals and fixed-hash pattern as CallMe.
     */
    public final static class ClientLeaves implements OrderAction {

        public static final ClientLeaves INSTANCE;

        static {
            ClientLeaves clientLeaves = new ClientLeaves();
            INSTANCE = clientLeaves;
        }

        private ClientLeaves() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClientLeaves)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1679261740;
        }

        @NotNull
        @Override
        public String toString() {
            return "ClientLeaves";
        }
    }

    /**
     * Data-free singleton with no order id of its own, unlike Cancel. Equality follows the CallMe
     * pattern.
     */
    public final static class SendExpiredArrivalTime implements OrderAction {

        public static final SendExpiredArrivalTime INSTANCE;

        static {
            SendExpiredArrivalTime sendExpiredArrivalTime = new SendExpiredArrivalTime();
            INSTANCE = sendExpiredArrivalTime;
        }

        private SendExpiredArrivalTime() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SendExpiredArrivalTime)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -791456010;
        }

        @NotNull
        @Override
        public String toString() {
            return "SendExpiredArrivalTime";
        }
    }

    /**
     * Data-free singleton. StartWait and StartDrive are separate classes, so they never compare
     * equal to each other.
     */
    public final static class StartWait implements OrderAction {

        public static final StartWait INSTANCE;

        static {
            StartWait startWait = new StartWait();
            INSTANCE = startWait;
        }

        private StartWait() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StartWait)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 418701450;
        }

        @NotNull
        @Override
        public String toString() {
            return "StartWait";
        }
    }

    /**
     * Data-free singleton following the CallMe pattern, with its own fixed hash.
     */
    public final static class StartDrive implements OrderAction {

        public static final StartDrive INSTANCE;

        static {
            StartDrive startDrive = new StartDrive();
            INSTANCE = startDrive;
        }

        private StartDrive() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StartDrive)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 77802773;
        }

        @NotNull
        @Override
        public String toString() {
            return "StartDrive";
        }
    }

    /**
     * Asks to add a waypoint at a position. The index is stored as any int, with no range or sign
     * check here, and both fields take part in equality.
     */
    public final static class AddWayPoint implements OrderAction {

        private final int index;

        @NotNull
        private final Waypoint waypoint;

        public AddWayPoint(@NotNull Waypoint waypoint, int index) {
            Intrinsics.checkNotNullParameter(waypoint, "waypoint");
            this.waypoint = waypoint;
            this.index = index;
        }

        public final int getIndex() {
            return this.index;
        }

        @NotNull
        public final Waypoint getWaypoint() {
            return this.waypoint;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AddWayPoint)) {
                return false;
            }
            AddWayPoint addWayPoint = (AddWayPoint) other;
            // The waypoint is compared with equals through areEqual, unlike the reference checks
            // used for SetOrderState and ChangeSharedState.
            if (!Intrinsics.areEqual(this.waypoint, addWayPoint.waypoint)) {
                return false;
            }
            if (this.index != addWayPoint.index) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so a waypoint hashing to 2 at index 3 gives
            // 2*31 + 3 = 65.
            return (this.waypoint.hashCode() * 31) + Integer.hashCode(this.index);
        }

        @NotNull
        @Override
        public String toString() {
            return "AddWayPoint(waypoint=" + this.waypoint + ", index=" + this.index + ')';
        }
    }

    /**
     * Data-free singleton following the CallMe pattern.
     */
    public final static class Fiscalize implements OrderAction {

        public static final Fiscalize INSTANCE;

        static {
            Fiscalize fiscalize = new Fiscalize();
            INSTANCE = fiscalize;
        }

        private Fiscalize() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Fiscalize)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1201424791;
        }

        @NotNull
        @Override
        public String toString() {
            return "Fiscalize";
        }
    }

    /**
     * Cancels a given order for a given reason. orderId is a primitive long, so it cannot be null,
     * while the reason is null-checked when the action is built.
     */
    public final static class Cancel implements OrderAction {

        private final long orderId;

        @NotNull
        private final CancelReason type;

        public Cancel(long orderId, @NotNull CancelReason type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.orderId = orderId;
            this.type = type;
        }

        public final long getOrderId() {
            return this.orderId;
        }

        @NotNull
        public final CancelReason getType() {
            return this.type;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Cancel)) {
                return false;
            }
            Cancel cancel = (Cancel) other;
            if (this.orderId != cancel.orderId) {
                return false;
            }
            // The reason is compared with equals through areEqual, while the id uses plain == on
            // the long values.
            if (!Intrinsics.areEqual(this.type, cancel.type)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits. For orderId 5 that is 5, so the result
            // is 155 plus the reason's hash.
            return (Long.hashCode(this.orderId) * 31) + this.type.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "Cancel(orderId=" + this.orderId + ", type=" + this.type + ')';
        }
    }

    /**
     * Accepts an order with the chosen in-place time. The isAutoAccept flag is part of equality
     * and hash, so the same time with the flag on and off gives two distinct actions.
     */
    public final static class AcceptOrder implements OrderAction {

        private final boolean isAutoAccept;

        @NotNull
        private final InPlaceTime selectedInPlaceTime;

        public AcceptOrder(@NotNull InPlaceTime selectedInPlaceTime, boolean isAutoAccept) {
            Intrinsics.checkNotNullParameter(selectedInPlaceTime, "selectedInPlaceTime");
            this.selectedInPlaceTime = selectedInPlaceTime;
            this.isAutoAccept = isAutoAccept;
        }

        @NotNull
        public final InPlaceTime getSelectedInPlaceTime() {
            return this.selectedInPlaceTime;
        }

        public final boolean isAutoAccept() {
            return this.isAutoAccept;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AcceptOrder)) {
                return false;
            }
            AcceptOrder acceptOrder = (AcceptOrder) other;
            if (!Intrinsics.areEqual(this.selectedInPlaceTime, acceptOrder.selectedInPlaceTime)) {
                return false;
            }
            if (this.isAutoAccept != acceptOrder.isAutoAccept) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-based mix as SetOrderState: the time's hash times 31, plus 1231 or 1237 for
            // the flag.
            return (this.selectedInPlaceTime.hashCode() * 31) + Boolean.hashCode(this.isAutoAccept);
        }

        @NotNull
        @Override
        public String toString() {
            return "AcceptOrder(selectedInPlaceTime=" + this.selectedInPlaceTime + ", isAutoAccept=" + this.isAutoAccept + ')';
        }
    }

    /**
     * Asks for the current order to be read again, with nothing else to do. Like the other
     * singleton actions, only INSTANCE exists.
     */
    public final static class Refresh implements OrderAction {

        /**
         * Created by the field initializer rather than a static block. Refresh keeps Object's
         * identity equals and hashCode, which, with the private constructor, gives the same
         * results as the class-based equals of the other singletons.
         */
        public static final Refresh INSTANCE = new Refresh();

        private Refresh() {
        }

        @NotNull
        @Override
        public String toString() {
            return "Refresh";
        }
    }
}
