package com.priravik.driver.core.commands.base.request;

/** When a command is sent. */
public abstract class TimeRange {

    /** Milliseconds before the command is first sent. */
    public abstract long getDelayMillis();

    /** Milliseconds between later sends. */
    public abstract long getPeriodMillis();

    /**
     * Sent once {@code to} has passed, then every {@code from} until the command is cancelled; e.g.
     * from = the update interval, to = 100 ms sends almost at once and then once per interval.
     */
    public static final class Interval extends TimeRange {
        private final TimeValue from;
        private final TimeValue to;

        public Interval(TimeValue from, TimeValue to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public long getDelayMillis() {
            return to.toMillis();
        }

        @Override
        public long getPeriodMillis() {
            return from.toMillis();
        }
    }
}
