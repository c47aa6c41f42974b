package com.priravik.feature.order_actions.communication;

/** Pieces of the compiler-written toString of this package's data classes. */
public final class StringAppender {
    private StringAppender() {
    }

    /** Appends first, separator, second, then tail (the next field's label). */
    public static void appendTwoBooleans(StringBuilder builder, boolean first, String separator, boolean second, String tail) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(tail);
    }
}
