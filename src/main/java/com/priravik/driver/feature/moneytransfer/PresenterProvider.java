/*
 * Supplies a MoneyTransferToClientPresenter from Koin for a given component, looked up under a
 * name and a parameter supplier captured at construction.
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
 * Resolves the money transfer presenter from Koin when first requested.
 */
public final class PresenterProvider extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final String $name;
   final Qualifier $qualifier;
   final Function0 $parameters;

   public PresenterProvider(ComponentCallbacks thisInject, String name, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = thisInject;
      this.$name = name;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      // The parameter supplier is forwarded to Koin. MoneyTransferToClientActivity passes one that
      // returns parametersOf itself, so the presenter is created for that activity. Its
      // LazyKt.lazy wrapper limits this lookup to the first call.
      return ComponentCallbackExtKt.getKoin(this.$this_inject).get(Reflection.getOrCreateKotlinClass(MoneyTransferToClientPresenter.class), QualifierKt.named(this.$name), this.$parameters);
   }
}
