/*
 * Holds the five inputs for loading system parameters: a base-id loader, an MCC provider, the
 * remote-config parameters, the memory repository and the remote repository.
 * SystemParametersModule builds it with the same instances it passes to the source, so both hold
 * one memory repository and one remote repository. The constructor rejects any null input before
 * storing it.
 */
package app.repository;

import app.baseid.BaseIdLoader;

import kotlin.jvm.internal.Intrinsics;

import app.mcc.MccProvider;

public final class SystemParametersInteractor {
   private final BaseIdLoader getBaseId;
   private final MccProvider getMcc;
   private final FbSystemParameters getFbSystemParameters;
   private final SystemParametersRepository memoryRepository;
   private final RemoteRepository remoteRepository;

   public SystemParametersInteractor(BaseIdLoader getBaseId, MccProvider getMcc, FbSystemParameters getFbSystemParameters, SystemParametersRepository memoryRepository, RemoteRepository remoteRepository) {
      Intrinsics.checkNotNullParameter(getBaseId, "getBaseId");
      Intrinsics.checkNotNullParameter(getMcc, "getMcc");
      Intrinsics.checkNotNullParameter(getFbSystemParameters, "getFbSystemParameters");
      Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
      Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
      this.getBaseId = getBaseId;
      this.getMcc = getMcc;
      this.getFbSystemParameters = getFbSystemParameters;
      this.memoryRepository = memoryRepository;
      this.remoteRepository = remoteRepository;
   }
}
