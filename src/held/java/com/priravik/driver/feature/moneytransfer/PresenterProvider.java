package com.priravik.driver.feature.moneytransfer;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Resolves the money transfer presenter from Koin when first requested.
 */
public final class PresenterProvider extends Lambda implements Function0 {
   /**
    * The activity passes itself here, as the component the lookup starts from.
    */
   final ComponentCallbacks $this_inject;
   final String $name;
   final o.b.b.i.b $qualifier;
   final Function0 $parameters;

   public PresenterProvider(ComponentCallbacks thisInject, String name, o.b.b.i.b qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = thisInject;
      this.$name = name;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   /**
    * Used as the initializer of LazyKt.lazy in the activity, so it runs only on first access. The
    * name, qualifier and parameters are forwarded as given, and the parameters are not invoked
    * here.
    */
   @Override
   public final Object invoke() {
      return o.b.b.e.f.k(ComponentCallbackExtKt.getKoin(this.$this_inject).d(), new o.b.b.e.g(this.$name, Reflection.getOrCreateKotlinClass(MoneyTransferToClientPresenter.class), this.$qualifier, this.$parameters), null, 2, null);
   }
}
