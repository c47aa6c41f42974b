package com.priravik.feature.order_actions.communication;

/** The end of the compiler-written toString of this package's data classes. */
public final class StringFinisher {
    private StringFinisher() {
    }

    /** Appends the last value and the closing text, and gives the string. */
    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
