/*
 * Immutable value pairing a phone string with an optional InPlaceTime timeout; equals, hashCode
 * and toString all use both fields.
 */
package calsavo.activate;

import model.InPlaceTime;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CalsavoCodeInfo {

    @NotNull
    private final String phone;
    /**
     * Nullable: unlike phone, the constructor does not check it.
     */
    private final InPlaceTime timeout;

    public CalsavoCodeInfo(@NotNull String phone, InPlaceTime inPlaceTime) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
        this.timeout = inPlaceTime;
    }

    @NotNull
    public final String getPhone() {
        return this.phone;
    }

    public final InPlaceTime getTimeout() {
        return this.timeout;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalsavoCodeInfo)) {
            return false;
        }
        CalsavoCodeInfo calsavoCodeInfo = (CalsavoCodeInfo) obj;
        return Intrinsics.areEqual(this.phone, calsavoCodeInfo.phone) && Intrinsics.areEqual(this.timeout, calsavoCodeInfo.timeout);
    }

    public int hashCode() {
        // With a null timeout the result is phone.hashCode() * 31 + 0, so equal phones with no
        // timeout hash alike, matching equals.
        int iHashCode = this.phone.hashCode() * 31;
        InPlaceTime inPlaceTime = this.timeout;
        return iHashCode + (inPlaceTime == null ? 0 : inPlaceTime.hashCode());
    }

    @NotNull
    public String toString() {
        return "CalsavoCodeInfo(phone=" + this.phone + ", timeout=" + this.timeout + ")";
    }
}
