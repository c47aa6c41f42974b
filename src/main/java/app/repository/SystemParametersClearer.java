/*
 * Clears the stored parameter list by writing null into the memory repository that
 * SystemParametersModule shares with the other parameter components.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

public final class SystemParametersClearer {
   private final SystemParametersRepository repository;

   public SystemParametersClearer(SystemParametersRepository memoryRepository) {
      Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
      this.repository = memoryRepository;
   }

   public final void clear() {
      this.repository.saveParameters(null);
   }
}
