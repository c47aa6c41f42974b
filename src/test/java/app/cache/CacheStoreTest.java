/*
 * Checks CacheStore entries through the caches built on it, with Robolectric's clock moved by
 * hand. A SyraVel saved by one SyraVelCache is read back as the same instance by a second cache
 * over the same store; it is still there at 59 seconds and is null at 61. A shimmer flag is still
 * there a day later, both through a new ShimmerFlagCache and through the store's
 * "assigned-order-shimmer" entry.
 */
package app.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import app.assignedorder.di.ShimmerFlagCache;
import app.syravel.di.SyraVel;
import app.syravel.di.SyraVelCache;

/** Cache entries: shared by key, and a timed entry reads back as null once its lifetime is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheStoreTest {
    @Test
    public void timedEntryExpiresAfterItsLifetime() {
        CacheStore store = new CacheStore();
        SyraVel order = new SyraVel(7L, Collections.emptyList(), "today");
        new SyraVelCache(store).saveSyraVel(order);

        // A second cache instance shows that the value lives in the shared store, not in the cache
        // object.
        SyraVelCache other = new SyraVelCache(store);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        assertSame(order, other.get());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertNull(other.get());
    }

    @Test
    public void unlimitedEntryKeepsItsValue() {
        CacheStore store = new CacheStore();
        new ShimmerFlagCache(store).saveShimmerFlag(Boolean.TRUE);
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertSame(Boolean.TRUE, new ShimmerFlagCache(store).get());
        assertSame(Boolean.TRUE, store.createEntry("assigned-order-shimmer").get());
    }
}
