// In the advertising package: its DTOs are package-private.
package app.advertising

import app.common.AuthToken
import app.serialization.appJson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The server's advertising maps its visibility, puts the driver's token into the onboarding link, and is cleared from memory. */
class AdvertisingTest {
    @Test
    fun mapsAndClears() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val serializer = CustomAdvertisingDto.Companion.serializer() as KSerializer<CustomAdvertisingDto>
        // The Action link ends in #token#, and the asserted result shows that it becomes t=abc for
        // AuthToken("abc").
        val json = """{"Visibility":"auto_on",
            "Banner":{"Image":"https://ads.example/b.png","Text":"Earn more","Button":"Details"},
            "Onboarding":{"Image":"https://ads.example/o.png","Title":"Ads","Description":"How it works","Button":"Go","Action":"https://ads.example/open?#token#"}}"""
        // The JSON is decoded and then mapped: the DTO carries the server's capitalised keys, and
        // the mapped config carries the domain values checked below.
        val config = appJson.decodeFromString(serializer, json).toCustomAdvertising(AuthToken("abc"))
        assertEquals(AdvertisingVisibilityConfig.Visibility.AutoOn, config.visibility)
        assertEquals("Earn more", config.banner.text)
        assertEquals("https://ads.example/open?t=abc", config.onboarding.action.url)

        // An unknown visibility string, here "sometimes", maps to Off instead of failing to
        // decode.
        val off = appJson.decodeFromString(serializer, json.replace("auto_on", "sometimes")).toCustomAdvertising(AuthToken("abc"))
        assertEquals(AdvertisingVisibilityConfig.Visibility.Off, off.visibility)

        // The repository is filled and then cleared through MemoryClearer; a MemoryStateProvider
        // over the same repository then emits null as its first state.
        val memory = MemoryRepository()
        memory.update(config)
        MemoryClearer(memory).clear()
        assertNull(MemoryStateProvider(memory).memoryState.first())
    }
}
