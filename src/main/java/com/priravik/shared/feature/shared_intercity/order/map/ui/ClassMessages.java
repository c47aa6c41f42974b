package com.priravik.shared.feature.shared_intercity.order.map.ui;

/** Error messages that name a class. */
public final class ClassMessages {
    private ClassMessages() {
    }

    /** The class's simple name, then the message: "DriverApplication not found". */
    public static String withName(Class<?> type, String message) {
        return type.getSimpleName() + " " + message.trim();
    }
}
