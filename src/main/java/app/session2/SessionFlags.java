/*
 * Six independent boolean switches held immutably, with value equality and hashing over all six.
 * There are no null checks because every field is primitive.
 */
package app.session2;

public final class SessionFlags {
    private final boolean hasActiveOrder;
    private final boolean isChatDisabled;
    private final boolean isPanicButtonEnabled;
    private final boolean isPauseButtonDisabled;
    private final boolean isProfileDeletionRequested;
    private final boolean isZoneFilterEnabled;

    /**
     * Parameter order is pause, panic, chat, active order, zone filter, then deletion request,
     * which differs from the field declaration order. All six are booleans, so positional
     * arguments in the wrong order compile and silently swap meanings.
     */
    public SessionFlags(boolean isPauseButtonDisabled, boolean isPanicButtonEnabled, boolean isChatDisabled, boolean hasActiveOrder, boolean isZoneFilterEnabled, boolean isProfileDeletionRequested) {
        this.isPauseButtonDisabled = isPauseButtonDisabled;
        this.isPanicButtonEnabled = isPanicButtonEnabled;
        this.isChatDisabled = isChatDisabled;
        this.hasActiveOrder = hasActiveOrder;
        this.isZoneFilterEnabled = isZoneFilterEnabled;
        this.isProfileDeletionRequested = isProfileDeletionRequested;
    }

    public final boolean getHasActiveOrder() {
        return this.hasActiveOrder;
    }

    public final boolean getIsChatDisabled() {
        return this.isChatDisabled;
    }

    public final boolean getIsPanicButtonEnabled() {
        return this.isPanicButtonEnabled;
    }

    public final boolean getIsPauseButtonDisabled() {
        return this.isPauseButtonDisabled;
    }

    public final boolean getIsProfileDeletionRequested() {
        return this.isProfileDeletionRequested;
    }

    public final boolean getIsZoneFilterEnabled() {
        return this.isZoneFilterEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionFlags)) {
            return false;
        }
        SessionFlags sessionFlags = (SessionFlags) other;
        // Equal only when all six flags match pairwise. Keep this consistent with hashCode, which
        // folds the same six values.
        return this.isPauseButtonDisabled == sessionFlags.isPauseButtonDisabled && this.isPanicButtonEnabled == sessionFlags.isPanicButtonEnabled && this.isChatDisabled == sessionFlags.isChatDisabled && this.hasActiveOrder == sessionFlags.hasActiveOrder && this.isZoneFilterEnabled == sessionFlags.isZoneFilterEnabled && this.isProfileDeletionRequested == sessionFlags.isProfileDeletionRequested;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and each step computes h * 31 +
        // next in constructor order. Example: pause disabled (1231) followed by panic false (1237)
        // gives 1231 * 31 + 1237 = 39398 after two steps. The full six-step value wraps within int
        // range.
        return (((((((((Boolean.hashCode(this.isPauseButtonDisabled) * 31) + Boolean.hashCode(this.isPanicButtonEnabled)) * 31) + Boolean.hashCode(this.isChatDisabled)) * 31) + Boolean.hashCode(this.hasActiveOrder)) * 31) + Boolean.hashCode(this.isZoneFilterEnabled)) * 31) + Boolean.hashCode(this.isProfileDeletionRequested);
    }

    @Override
    public String toString() {
        boolean isPauseButtonDisabled = this.isPauseButtonDisabled;
        boolean isPanicButtonEnabled = this.isPanicButtonEnabled;
        boolean isChatDisabled = this.isChatDisabled;
        boolean hasActiveOrder = this.hasActiveOrder;
        boolean isZoneFilterEnabled = this.isZoneFilterEnabled;
        boolean isProfileDeletionRequested = this.isProfileDeletionRequested;
        // The printed prefix is "Flags(", not the class name.
        StringBuilder builder = new StringBuilder("Flags(isPauseButtonDisabled=");
        builder.append(isPauseButtonDisabled);
        builder.append(", isPanicButtonEnabled=");
        builder.append(isPanicButtonEnabled);
        builder.append(", isChatDisabled=");
        builder.append(isChatDisabled);
        builder.append(", hasActiveOrder=");
        builder.append(hasActiveOrder);
        builder.append(", isZoneFilterEnabled=");
        builder.append(isZoneFilterEnabled);
        builder.append(", isProfileDeletionRequested=");
        builder.append(isProfileDeletionRequested);
        builder.append(")");
        return builder.toString();
    }
}
