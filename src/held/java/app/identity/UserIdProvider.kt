package app.identity

import app.advertising.GetAdvertisingId
import app.device.GetDeviceId
import java.util.UUID

internal class UserIdProvider(
    private val getDeviceId: GetDeviceId,
    private val getAdvertisingId: GetAdvertisingId,
    private val localRepository: UserIdLocalStore,
    private val memoryRepository: UserIdMemoryStore
) :
    DeviceInfoCall {
    /**
     * Once created, the id stays stable: memory first, then storage, and only a first run
     * generates one.
     */
    override suspend fun getUserId(): String {
        // Try get userId from memory first
        val memoryUserId = memoryRepository.get()
        if (memoryUserId != null) return memoryUserId
        // Fall back to local storage, otherwise create and store a new id
        val userId = localRepository.readUserId() ?: run {
            // Prefer the device id, then the advertising id, then a random UUID
            val newUserId = getDeviceId.invoke() ?: (getAdvertisingId.invoke() ?: UUID.randomUUID().toString())
            // Saved before caching in memory so the same id survives app restarts.
            localRepository.saveUserId(newUserId)

            newUserId
        }
        // save userId to memory
        memoryRepository.set(userId)
        // return userId
        return userId
    }
}
