/*
 * Resets the advertising memory by writing null to the memory repository, which AdvertisingModule
 * shares with the state provider.
 */
package app.advertising;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryClearer {
   private final MemoryRepository memoryRepository;

   public MemoryClearer(MemoryRepository memoryRepository) {
      Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
      this.memoryRepository = memoryRepository;
   }

   public final void clear() {
      this.memoryRepository.update(null);
   }
}
