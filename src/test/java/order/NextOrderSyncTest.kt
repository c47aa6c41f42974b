/*
 * Feeds next-order infos to NextOrderSync and reads the result back from an in-memory repository.
 * The sync stores its result off the calling thread, so each check first polls for the expected
 * title. Clear is checked at once.
 */
package order

import app.analytics.AnalyticsTracker
import app.nextorder.MemoryVolumeRepository
import app.nextorder.NextOrderSync
import com.priravik.next_order.NextOrderAnalytics
import nextorder.NextOrderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The banner shows the latest next order; the same order is refreshed in place, another replaces it, clear hides it. */
class NextOrderSyncTest {
    private val memory = MemoryVolumeRepository()
    private val sync = NextOrderSync(NextOrderAnalytics(AnalyticsTracker()), memory)

    @Test
    fun showsLatestOrder() {
        sync.sync(info(7, "To the airport", ""))
        awaitTitle("To the airport")
        assertEquals(7L, memory.get()!!.orderId)
        // With an empty destination the distance is null; once a destination is given it reads
        // 1.0.
        assertNull(memory.get()!!.address.distance)

        sync.sync(info(7, "To the airport, 2 stops", "Airport"))
        awaitTitle("To the airport, 2 stops")
        assertEquals(1.0, memory.get()!!.address.distance)

        sync.sync(info(8, "To the station", "Station"))
        awaitTitle("To the station")
        assertEquals(8L, memory.get()!!.orderId)

        sync.clear()
        assertNull(memory.get())
    }

    /**
     * Polls every 10 ms for up to 3 seconds, then asserts, so a timeout fails showing the last
     * title seen.
     */
    private fun awaitTitle(title: String) {
        val until = System.currentTimeMillis() + 3000
        while (memory.get()?.title != title && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(title, memory.get()?.title)
    }

    /**
     * Only id, title and destination vary between calls; the destination fills two of the
     * positions.
     */
    private fun info(id: Long, title: String, destination: String) = NextOrderInfo(
        id, title, null, destination, "1 Main st", listOf("1 Main st"), emptyList(), listOf("Child seat"),
        "1 Main st", destination, null, null, "12:30", 0,
    )
}
