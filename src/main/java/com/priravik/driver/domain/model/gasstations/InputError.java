/*
 * Two singleton error variants, Liters and Money. The private constructor limits subtypes to these
 * nested classes, so callers tell them apart by comparing with each INSTANCE.
 */
package com.priravik.driver.domain.model.gasstations;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class InputError {

    public static final class Liters extends InputError {

        public static final Liters INSTANCE = new Liters();

        private Liters() {
            super();
        }
    }

    public static final class Money extends InputError {

        public static final Money INSTANCE = new Money();

        private Money() {
            super();
        }
    }

    private InputError() {
    }

    public InputError(DefaultConstructorMarker marker) {
        this();
    }
}
