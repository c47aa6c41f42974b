/*
 * Sealed type with exactly two singleton variants, Default and Distance. Since both the sealing
 * and the private constructor block other subtypes, a check against the two INSTANCE values covers
 * every case.
 */
package com.priravik.driver.domain.model.gasstations;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class StartRefuelWarning {

    public static final class Default extends StartRefuelWarning {

        public static final Default INSTANCE = new Default();

        private Default() {
            super();
        }
    }

    public static final class Distance extends StartRefuelWarning {

        public static final Distance INSTANCE = new Distance();

        private Distance() {
            super();
        }
    }

    private StartRefuelWarning() {
    }

    public StartRefuelWarning(DefaultConstructorMarker marker) {
        this();
    }
}
