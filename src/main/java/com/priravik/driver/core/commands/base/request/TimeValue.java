package com.priravik.driver.core.commands.base.request;

import java.util.concurrent.TimeUnit;

/** An amount of time in the given unit. */
public final class TimeValue {
    private final long value;
    private final TimeUnit unit;

    public TimeValue(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public long toMillis() {
        return unit.toMillis(value);
    }
}
