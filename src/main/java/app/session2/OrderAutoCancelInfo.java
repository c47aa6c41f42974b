/*
 * Immutable pair of an integer cancel type and an InPlaceTime, with value equality over both.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

import model.InPlaceTime;

public final class OrderAutoCancelInfo {
    private final int cancelType;
    
    private final InPlaceTime timeForCancel;
    
    /**
     * timeForCancel is required, while cancelType accepts any int with no range check.
     */
    public OrderAutoCancelInfo(int cancelType, InPlaceTime timeForCancel) {
        super();
        Intrinsics.checkNotNullParameter(timeForCancel, "timeForCancel");
        this.cancelType = cancelType;
        this.timeForCancel = timeForCancel;
    }
    
    public final int getCancelType() {
        return this.cancelType;
    }
    
    public final InPlaceTime getTimeForCancel() {
        return this.timeForCancel;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderAutoCancelInfo)) {
            return false;
        }
        OrderAutoCancelInfo orderAutoCancelInfo = (OrderAutoCancelInfo) other;
        // Compared as primitives, since cancelType is an int.
        if (cancelType != orderAutoCancelInfo.cancelType)
            return false;
        if (!Intrinsics.areEqual(timeForCancel, orderAutoCancelInfo.timeForCancel))
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so cancelType 2 with a time hash of t gives
        // 2*31 + t = 62 + t.
        return Integer.hashCode(cancelType) * 31 + timeForCancel.hashCode();
    }
    
    @Override
    public String toString() {
        return "OrderAutoCancelInfo(cancelType=" + cancelType + ", timeForCancel=" + timeForCancel + ")";
    }
}
