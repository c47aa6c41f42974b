/*
 * Lazily wires a reader and a writer over one TaldeLioRepository, backed by the core module's
 * cache store, that both of them share. Each component sits in a Kotlin Lazy, built on first
 * getValue and reused after that. The reader and writer getters hand out the Lazy objects. The
 * repository stays private, so it is reached only through them.
 */
package app.taldelio;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaldeLioModule {
   private final CoreModule coreModule;
   private final Lazy readerProvider;
   private final Lazy writerProvider;
   private final Lazy repositoryProvider;

   public TaldeLioModule(CoreModule coreModule) {
      Intrinsics.checkNotNullParameter(coreModule, "coreModule");
      this.coreModule = coreModule;
      TaldeLioModule module = this;
      this.readerProvider = LazyKt.lazy(() -> newReader(module));
      this.writerProvider = LazyKt.lazy(() -> newWriter(module));
      this.repositoryProvider = LazyKt.lazy(() -> newRepository(module));
   }

   private static final TaldeLioReader newReader(TaldeLioModule module) {
      return new TaldeLioReader(module.getRepository());
   }

   private static final TaldeLioWriter newWriter(TaldeLioModule module) {
      return new TaldeLioWriter(module.getRepository());
   }

   private static final TaldeLioRepository newRepository(TaldeLioModule module) {
      return new TaldeLioRepository(module.coreModule.getCacheStore());
   }

   public final Lazy getReaderProvider() {
      return this.readerProvider;
   }

   public final Lazy getWriterProvider() {
      return this.writerProvider;
   }

   /**
    * Whichever of the reader or writer is built first creates the repository, and the other reuses
    * it.
    */
   private final TaldeLioRepository getRepository() {
      return (TaldeLioRepository)this.repositoryProvider.getValue();
   }
}
