/*
 * Tracks, per stream, a running total of units sent and of units acknowledged, and reports the gap
 * between them. update rejects negative amounts and any change that would leave acknowledged above
 * total. Both public methods synchronize on the instance.
 */
package app.stream.counter;

public final class WindowCounter {
    private final int streamId;
    private long total;
    private long acknowledged;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Applies defaults from a bit mask: bit 1 replaces sent with 0 and bit 2 replaces acknowledged
     * with 0. For example, mask 3 calls update(0, 0).
     */
    public static void update$default(WindowCounter windowCounter, long totalSent, long totalAcknowledged, int i, Object obj) {
        if ((i & 1) != 0) {
            totalSent = 0;
        }
        if ((i & 2) != 0) {
            totalAcknowledged = 0;
        }
        windowCounter.update(totalSent, totalAcknowledged);
    }

    public final synchronized long unacknowledged() {
        return total - acknowledged;
    }

    public final synchronized void update(long sent, long acknowledged) {
        if (!(sent >= 0)) {
            throw new IllegalStateException("Check failed.");
        }
        if (!(acknowledged >= 0)) {
            throw new IllegalStateException("Check failed.");
        }

        // Both sums are checked before either field is written, so a failing call changes nothing.
        // For example, with total 10 and acknowledged 4, update(0, 7) gives 11, which is above 10,
        // and throws.
        long newTotal = total + sent;
        long newAcknowledged = this.acknowledged + acknowledged;

        if (!(newAcknowledged <= newTotal)) {
            throw new IllegalStateException("Check failed.");
        }

        total = newTotal;
        this.acknowledged = newAcknowledged;
    }

    @Override
    public String toString() {
        return "WindowCounter(streamId=" + streamId + ", total=" + total + ", acknowledged=" + acknowledged + ", unacknowledged=" + unacknowledged() + ")";
    }
}
