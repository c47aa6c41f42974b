package app.advertising;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the MemoryRepository it was given, which is the same instance MemoryClearer uses when both
 * come from AdvertisingModule.
 */
public final class MemoryStateProvider {
   private final MemoryRepository memoryRepository;

   public MemoryStateProvider(MemoryRepository memoryRepository) {
      Intrinsics.g(memoryRepository, "memoryRepository");
      this.memoryRepository = memoryRepository;
   }

   public final ye0.g_2 getMemoryState() {
      return this.memoryRepository.getState();
   }
}
