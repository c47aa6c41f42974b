/*
 * Returns the set held in the repository, or an empty set when nothing has been stored, so callers
 * never receive null.
 */
package app.taldelio;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaldeLioReader {
   private final TaldeLioRepository repository;

   public TaldeLioReader(TaldeLioRepository memoryRepository) {
      Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
      this.repository = memoryRepository;
   }

   public final Set getTaldeLio() {
      Set messages = this.repository.get();
      if (messages == null) {
         messages = SetsKt.emptySet();
      }

      return messages;
   }
}
