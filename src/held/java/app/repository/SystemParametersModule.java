/*
 * Lazily wires the system-parameter components from the core, remote-config, VPN-policy, base-id,
 * MCC and network-hint modules. Each component is held in a Kotlin Lazy, built on its first
 * getValue and reused after that. As a result, one module instance owns one memory repository and
 * one remote repository, which every component it builds shares. The public Lazy getters let
 * callers choose when to build a component, while the create methods return a new small wrapper
 * around the one shared source on each call. Nothing is built in the constructor, so the order in
 * which the Lazy fields are assigned has no effect.
 */
package app.repository;

import app.baseid.BaseIdLoader;
import app.baseid.BaseIdModule;

import app.core.CoreModule;

import app.hints.SetHintNetworkProblems;
import hintnetwork.HintNetworkProblemsModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import mcc.MccDi;

import remoteconfig.RemoteConfigDi;
import remoteconfig.RemoteConfig;

import vpnpolicy.VpnPolicyCheckDi;
import vpn.policy.VpnPolicyCheck;

public class SystemParametersModule {
   private final CoreModule coreModule;
   private final RemoteConfigDi remoteConfigDi;
   private final VpnPolicyCheckDi vpnPolicyCheckDi;
   private final BaseIdModule baseIdModule;
   private final MccDi mccDi;
   private final HintNetworkProblemsModule hintNetworkProblemsModule;
   /**
    * Each Lazy below holds one component, built on first use; the factory methods read one another
    * through getValue, so a component pulls in what it needs on demand.
    */
   private final Lazy parametersProvider;
   private final Lazy loaderProvider;
   private final Lazy sourceProvider;
   private final Lazy syncProvider;
   private final Lazy clearerProvider;
   private final Lazy fbParametersProvider;
   private final Lazy memoryProvider;
   private final Lazy remoteProvider;

   public SystemParametersModule(CoreModule coreModule, RemoteConfigDi remoteConfigDi, VpnPolicyCheckDi vpnPolicyCheckDi, BaseIdModule baseIdModule, MccDi mccDi, HintNetworkProblemsModule hintNetworkProblemsModule) {
      Intrinsics.checkNotNullParameter(coreModule, "coreModule");
      Intrinsics.checkNotNullParameter(remoteConfigDi, "remoteConfigDi");
      Intrinsics.checkNotNullParameter(vpnPolicyCheckDi, "vpnPolicyCheckDi");
      Intrinsics.checkNotNullParameter(baseIdModule, "baseIdModule");
      Intrinsics.checkNotNullParameter(mccDi, "mccDi");
      Intrinsics.checkNotNullParameter(hintNetworkProblemsModule, "hintNetworkProblemsModule");
      this.coreModule = coreModule;
      this.remoteConfigDi = remoteConfigDi;
      this.vpnPolicyCheckDi = vpnPolicyCheckDi;
      this.baseIdModule = baseIdModule;
      this.mccDi = mccDi;
      this.hintNetworkProblemsModule = hintNetworkProblemsModule;
      // The lambdas capture this local and run only on a later getValue, when every final field
      // above is already set.
      SystemParametersModule module = this;
      this.parametersProvider = LazyKt.lazy(() -> newParametersRefresher(module));
      this.loaderProvider = LazyKt.lazy(() -> newInteractor(module));
      this.sourceProvider = LazyKt.lazy(() -> newSource(module));
      this.syncProvider = LazyKt.lazy(() -> newSync(module));
      this.clearerProvider = LazyKt.lazy(() -> newClearer(module));
      this.fbParametersProvider = LazyKt.lazy(() -> newFbParameters(module));
      this.memoryProvider = LazyKt.lazy(() -> newMemoryRepository(module));
      this.remoteProvider = LazyKt.lazy(() -> newRemoteRepository(module));
   }

   /**
    * Receives the same memory repository instance that the source, sync, interactor and refresher
    * are given, so a clear affects the instance they all hold.
    */
   private static final SystemParametersClearer newClearer(SystemParametersModule module) {
      return new SystemParametersClearer(module.getMemoryRepository());
   }

   private static final SystemParametersInteractor newInteractor(SystemParametersModule module) {
      // Takes the same five inputs as newSource; the BaseIdLoader comes from the base-id module's
      // helper Lazy, while the MCC provider is passed on as returned, not unwrapped.
      return new SystemParametersInteractor((BaseIdLoader)module.baseIdModule.getHelperProvider().getValue(), module.mccDi.getMccProvider(), (FbSystemParameters)module.fbParametersProvider.getValue(), module.getMemoryRepository(), module.getRemoteRepository());
   }

   private static final FbSystemParameters newFbParameters(SystemParametersModule module) {
      // Forces the other module's remote-config Lazy the first time any component that needs these
      // parameters is built.
      return new FbSystemParameters((RemoteConfig)module.remoteConfigDi.getRemoteConfigLazy().getValue());
   }

   private static final SystemParametersSync newSync(SystemParametersModule module) {
      return new SystemParametersSync(module.getMemoryRepository(), (FbSystemParameters)module.fbParametersProvider.getValue());
   }

   /**
    * This component is what every create method below casts to SystemParameterSource.
    */
   private static final ItemRepository newSource(SystemParametersModule module) {
      return new ItemRepository((BaseIdLoader)module.baseIdModule.getHelperProvider().getValue(), module.mccDi.getMccProvider(), (FbSystemParameters)module.fbParametersProvider.getValue(), module.getMemoryRepository(), module.getRemoteRepository());
   }

   private static final SplashConfigLoader newParametersRefresher(SystemParametersModule module) {
      // The refresher is the only factory here that needs the network-hint setter and the VPN
      // policy checker; both come from their modules' Lazy values.
      return new SplashConfigLoader((BaseIdLoader)module.baseIdModule.getHelperProvider().getValue(), module.mccDi.getMccProvider(), (SetHintNetworkProblems)module.hintNetworkProblemsModule.getHintProvider().getValue(), (VpnPolicyCheck)module.vpnPolicyCheckDi.getCheckerProvider().getValue(), module.getMemoryRepository(), module.getRemoteRepository());
   }

   private static final SystemParametersRepository newMemoryRepository(SystemParametersModule module) {
      // Backed by the core module's cache store; SystemParametersRepository names the entry it
      // uses.
      return new SystemParametersRepository(module.coreModule.getCacheStore());
   }

   private static final RemoteRepository newRemoteRepository(SystemParametersModule module) {
      return new RemoteRepository(module.coreModule.getHttpClient());
   }

   public Lazy getParametersProvider() {
      // Returns the Lazy itself, not its value, so calling this getter builds nothing.
      return this.parametersProvider;
   }

   public Lazy getSourceProvider() {
      return this.sourceProvider;
   }

   public Lazy getSyncProvider() {
      return this.syncProvider;
   }

   public final Lazy getClearerProvider() {
      return this.clearerProvider;
   }

   /**
    * Private so that only the factories reach the single shared instance.
    */
   private final SystemParametersRepository getMemoryRepository() {
      return (SystemParametersRepository)this.memoryProvider.getValue();
   }

   private final RemoteRepository getRemoteRepository() {
      return (RemoteRepository)this.remoteProvider.getValue();
   }

   public final SystemParameterCache createHolderProvider() {
      // A new SystemParameterCache on each call, yet every one wraps the same source instance.
      return new SystemParameterCache((SystemParameterSource)this.getSourceProvider().getValue());
   }

   public final GetBooleanSystemParameter createHolder() {
      return new GetBooleanSystemParameter((SystemParameterSource)this.getSourceProvider().getValue());
   }

   public final SystemParameterHolder createParameters() {
      return new SystemParameterHolder((SystemParameterSource)this.getSourceProvider().getValue());
   }

   public final SystemParameterProvider createParameterLoader() {
      return new SystemParameterProvider((SystemParameterSource)this.getSourceProvider().getValue());
   }
}
