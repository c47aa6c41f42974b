/*
 * Adds one message id to the stored set by reading the current set, copying it, appending the id
 * and saving the result.
 */
package app.taldelio;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class TaldeLioWriter {
   private final TaldeLioRepository repository;

   public TaldeLioWriter(TaldeLioRepository memoryRepository) {
      Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
      this.repository = memoryRepository;
   }

   public final void addMessageId(long messageId) {
      Set stored = this.repository.get();
      Set copy;
      if (stored != null) {
         copy = CollectionsKt.toSet(stored);
      } else {
         copy = null;
      }

      Set messages = copy;
      if (copy == null) {
         messages = SetsKt.emptySet();
      }

      // plus returns a new set, so an id already present leaves the contents unchanged: for
      // example, {3} plus 7 saves {3, 7}, and {3} plus 3 saves {3}.
      this.repository.saveMessages(SetsKt.plus(messages, messageId));
   }
}
