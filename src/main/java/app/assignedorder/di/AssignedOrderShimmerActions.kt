package app.assignedorder.di

/** Lets an assigned order make the screen shimmer: stored first, then the cache the app follows. */
class EnableAssignedOrderShimmerAction(
    private val localRepository: ShimmerFlagStore,
    private val memoryRepository: ShimmerFlagCache,
) {
    suspend fun execute() {
        localRepository.setShimmerFlag(true)
        memoryRepository.saveShimmerFlag(true)
    }
}

/** Stops the assigned-order shimmer. */
class DisableAssignedOrderShimmerAction(
    private val localRepository: ShimmerFlagStore,
    private val memoryRepository: ShimmerFlagCache,
) {
    suspend fun execute() {
        localRepository.setShimmerFlag(false)
        memoryRepository.saveShimmerFlag(false)
    }
}
