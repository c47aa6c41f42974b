/*
 * Supplies a MoneyTransferAnalytics from Koin for a given component, looked up under a name and a
 * parameter supplier captured at construction.
 */
package com.priravik.driver.feature.moneytransfer;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

/**
 * Resolves the money transfer analytics from Koin when first requested.
 */
public final class AnalyticsProvider extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final String $name;
   final Qualifier $qualifier;
   final Function0 $parameters;

   public AnalyticsProvider(ComponentCallbacks thisInject, String name, Qualifier qualifier, Function0 parameters) {
      // super(0) gives the lambda an arity of zero, matching Function0.
      super(0);
      this.$this_inject = thisInject;
      this.$name = name;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      // Each call does a fresh Koin lookup under a qualifier named from $name.
      // MoneyTransferToClientActivity wraps this provider in LazyKt.lazy, so there the lookup runs
      // once.
      return ComponentCallbackExtKt.getKoin(this.$this_inject).get(Reflection.getOrCreateKotlinClass(MoneyTransferAnalytics.class), QualifierKt.named(this.$name), this.$parameters);
   }
}
