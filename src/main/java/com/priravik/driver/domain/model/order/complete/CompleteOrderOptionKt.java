/*
 * Integer type codes for completion options: 0 int, 1 double, 2 string.
 */
package com.priravik.driver.domain.model.order.complete;

public final class CompleteOrderOptionKt {
    public static final int TYPE_DOUBLE = 1;
    public static final int TYPE_INT = 0;
    public static final int TYPE_STRING = 2;
}
