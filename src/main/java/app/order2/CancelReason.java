/*
 * Closed set of ways an order cancel is described, limited to the three classes nested here.
 * NextOrder carries an optional reason id and message. WithReason requires both and exposes its
 * auto-cancel flag. WithoutReason is a single shared instance with no data. The two data classes
 * give value semantics through equals, hashCode and toString over all their fields.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

public sealed interface CancelReason {

    /**
     * Both reason fields may be null. The auto-cancel flag has no getter and is used only in
     * equals, hashCode and toString.
     */
    public final class NextOrder implements CancelReason {
        private final Long reasonId;
        private final String reasonMessage;
        private final boolean isAutoCancel;

        public NextOrder(Long reasonId, String reasonMessage, boolean isAutoCancel) {
            this.reasonId = reasonId;
            this.reasonMessage = reasonMessage;
            this.isAutoCancel = isAutoCancel;
        }

        public final Long getReasonId() {
            return this.reasonId;
        }

        public final String getReasonMessage() {
            return this.reasonMessage;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NextOrder)) {
                return false;
            }
            NextOrder nextOrder = (NextOrder) obj;
            if (!Intrinsics.areEqual(this.reasonId, nextOrder.reasonId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reasonMessage, nextOrder.reasonMessage)) {
                return false;
            }
            if (this.isAutoCancel != nextOrder.isAutoCancel) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Long id = this.reasonId;
            int hash = (id == null ? 0 : id.hashCode()) * 31;
            String message = this.reasonMessage;
            // The same 31-multiplier chain as WithReason, with null counting as 0 and the flag
            // added last.
            return Boolean.hashCode(this.isAutoCancel) + ((hash + (message != null ? message.hashCode() : 0)) * 31);
        }

        public String toString() {
            Long id = this.reasonId;
            String message = this.reasonMessage;
            boolean autoCancel = this.isAutoCancel;
            StringBuilder sb2 = new StringBuilder("NextOrder(reasonId=");
            sb2.append(id);
            sb2.append(", reasonMessage=");
            sb2.append(message);
            sb2.append(", isAutoCancel=");
            sb2.append(autoCancel);
            sb2.append(")");
            return sb2.toString();
        }
    }

    public final class WithReason implements CancelReason {
        private final long reasonId;

        private final String reasonMessage;
        private final boolean isAutoCancel;

        public WithReason(long reasonId, String reasonMessage, boolean isAutoCancel) {
            // Unlike NextOrder, the message must be non-null, and the id is a primitive long that
            // is always set.
            Intrinsics.checkNotNullParameter(reasonMessage, "reasonMessage");
            this.reasonId = reasonId;
            this.reasonMessage = reasonMessage;
            this.isAutoCancel = isAutoCancel;
        }

        public final long getReasonId() {
            return this.reasonId;
        }

        public final String getReasonMessage() {
            return this.reasonMessage;
        }

        public final boolean isAutoCancel() {
            return this.isAutoCancel;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WithReason)) {
                return false;
            }
            WithReason withReason = (WithReason) obj;
            if (this.reasonId != withReason.reasonId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reasonMessage, withReason.reasonMessage)) {
                return false;
            }
            if (this.isAutoCancel != withReason.isAutoCancel) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // For example, id 5, message "x" and true give (5*31 + 120)*31 + 1231 = 8525 + 1231 =
            // 9756.
            return (Long.hashCode(this.reasonId) * 31 + this.reasonMessage.hashCode()) * 31 + Boolean.hashCode(this.isAutoCancel);
        }

        public String toString() {
            long id = this.reasonId;
            String message = this.reasonMessage;
            boolean autoCancel = this.isAutoCancel;
            StringBuilder sb2 = new StringBuilder("WithReason(reasonId=");
            sb2.append(id);
            sb2.append(", reasonMessage=");
            sb2.append(message);
            sb2.append(", isAutoCancel=");
            sb2.append(autoCancel);
            sb2.append(")");
            return sb2.toString();
        }
    }

    public final class WithoutReason implements CancelReason {

        /**
         * The private constructor makes this the only instance, so callers can compare against it
         * by identity.
         */
        public static final WithoutReason INSTANCE = new WithoutReason();

        private WithoutReason() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any WithoutReason equals any other. This matches the fixed hash code below.
            if (!(obj instanceof WithoutReason)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A constant is valid here because all instances are equal.
            return 1963988585;
        }

        public String toString() {
            return "WithoutReason";
        }
    }
}
