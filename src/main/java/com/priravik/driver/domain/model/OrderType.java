/*
 * Order categories, looked up from a numeric zone id; the static fromZoneId forwards to the
 * Companion.
 */
package com.priravik.driver.domain.model;

public enum OrderType {
    MY_ADVANCE,
    MY_CLOSED,
    ADVANCE,
    CURRENT,
    UNFORMED;

    public static final Companion Companion = new Companion();

    public static final OrderType fromZoneId(Long id) {
        return Companion.fromZoneId(id);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Ids 0 to 4 map to CURRENT, ADVANCE, MY_CLOSED, MY_ADVANCE and UNFORMED, not declaration
         * order, so ordinal() is not the id; 3 gives MY_ADVANCE. Null or any other id yields null.
         */
        public final OrderType fromZoneId(Long id) {
            if (id == null) {
                return null;
            }
            long value = id;
            if (value == 0L) {
                return CURRENT;
            }
            if (value == 1L) {
                return ADVANCE;
            }
            if (value == 2L) {
                return MY_CLOSED;
            }
            if (value == 3L) {
                return MY_ADVANCE;
            }
            if (value == 4L) {
                return UNFORMED;
            }
            return null;
        }
    }
}
