/*
 * Exposes the memory repository's state Flow as it is, without mapping or filtering.
 */
package app.advertising;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class MemoryStateProvider {
   private final MemoryRepository memoryRepository;

   public MemoryStateProvider(MemoryRepository memoryRepository) {
      Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
      this.memoryRepository = memoryRepository;
   }

   public final Flow getMemoryState() {
      return this.memoryRepository.getState();
   }
}
