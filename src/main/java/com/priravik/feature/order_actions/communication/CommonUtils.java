package com.priravik.feature.order_actions.communication;

/** Pieces of the compiler-written equals/hashCode of this package's data classes. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Folds a boolean into a hash: (hash + the boolean's hash) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
