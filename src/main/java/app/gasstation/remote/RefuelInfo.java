/*
 * Immutable snapshot of one refuelling: its uid, a list of title and subtitle detail rows, a
 * Status with text and a finished flag, and whether it can be cancelled. The nested Detail and
 * Status are values of their own, each with equals and hashCode over all its fields. RefuelInfo's
 * equality builds on theirs through the details list and status. No rule ties canCancel to
 * Status.isFinished; both are stored as passed.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RefuelInfo {

    private final String uid;
    /**
     * The caller's list is kept in the caller's order. List equality depends on order, so the same
     * rows in another order make two RefuelInfo values unequal.
     */
    private final List<Detail> details;
    private final Status status;
    private final boolean canCancel;

    public static final class Detail {
        private final String title;
        private final String subTitle;

        public Detail(String title, String subTitle) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subTitle, "subTitle");
            this.title = title;
            this.subTitle = subTitle;
        }

        /**
         * Both title and subTitle must match; a row with the same title but a different subtitle
         * is a different value.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Detail)) {
                return false;
            }
            Detail detail = (Detail) other;
            if (!Intrinsics.areEqual(this.title, detail.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.subTitle, detail.subTitle);
        }

        public final String getSubTitle() {
            return this.subTitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public int hashCode() {
            // Uses the same two fields as equals, so equal rows hash alike.
            return (this.title.hashCode() * 31) + this.subTitle.hashCode();
        }

        public String toString() {
            return "Detail(title=" + this.title + ", subTitle=" + this.subTitle + ")";
        }
    }

    /**
     * The last argument becomes canCancel. It has no null check because it is a primitive.
     */
    public RefuelInfo(String uid, List<Detail> details, Status status, boolean z) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(status, "status");
        this.uid = uid;
        this.details = details;
        this.status = status;
        this.canCancel = z;
    }

    public final boolean canCancel() {
        return this.canCancel;
    }

    public final List<Detail> getDetails() {
        return this.details;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final String getUid() {
        return this.uid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefuelInfo)) {
            return false;
        }
        RefuelInfo refuelInfo = (RefuelInfo) other;
        if (!Intrinsics.areEqual(this.uid, refuelInfo.uid)) {
            return false;
        }
        // Delegates to the list's equals, which compares Detail rows pairwise with Detail.equals.
        if (!Intrinsics.areEqual(this.details, refuelInfo.details)) {
            return false;
        }
        // Delegates to Status.equals, so both text and isFinished must match.
        if (!Intrinsics.areEqual(this.status, refuelInfo.status)) {
            return false;
        }
        return this.canCancel == refuelInfo.canCancel;
    }

    public int hashCode() {
        // Combines uid, details, status and canCancel with the 31 multiplier in the same order as
        // equals.
        return (((((this.uid.hashCode() * 31) + this.details.hashCode()) * 31) + this.status.hashCode()) * 31) + Boolean.hashCode(this.canCancel);
    }

    public String toString() {
        return "RefuelInfo(uid=" + this.uid + ", details=" + this.details + ", status=" + this.status + ", canCancel=" + this.canCancel + ")";
    }

    public static final class Status {
        private final String text;
        private final boolean isFinished;

        /**
         * isFinished is taken as given; nothing checks it against the text.
         */
        public Status(String text, boolean z) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.isFinished = z;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Status)) {
                return false;
            }
            Status status = (Status) other;
            if (!Intrinsics.areEqual(this.text, status.text)) {
                return false;
            }
            // A status with the same text but a different finished flag is unequal.
            return this.isFinished == status.isFinished;
        }

        public final String getText() {
            return this.text;
        }

        public int hashCode() {
            // Includes the finished flag, so the same text hashes differently once isFinished
            // flips.
            return (this.text.hashCode() * 31) + Boolean.hashCode(this.isFinished);
        }

        public final boolean isFinished() {
            return this.isFinished;
        }

        public String toString() {
            return "Status(text=" + this.text + ", isFinished=" + this.isFinished + ")";
        }
    }
}
