package com.priravik.feature.chat.channels.ui;

import kotlin.jvm.functions.Function2;

/**
 * The channel list's comparisons, by kind: 20 two rows are the same channel (same id), 21 a row shows the same
 * (equal items), 22 a divider goes above every row but the first.
 */
final class StatelessFunction implements Function2<Object, Object, Boolean> {
    private final int kind;

    StatelessFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object first, Object second) {
        switch (kind) {
            case 20:
                return ((ChannelItem) first).getId().equals(((ChannelItem) second).getId());
            case 21:
                return first.equals(second);
            case 22:
                return ((Integer) second) > 0;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
