package com.priravik.driver.feature.moneytransfer;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Resolves the money transfer analytics from Koin when first requested.
 */
public final class AnalyticsProvider extends Lambda implements Function0 {
   /**
    * The activity passes itself here; this is the component the analytics lookup starts from.
    */
   final ComponentCallbacks $this_inject;
   final String $name;
   final o.b.b.i.b $qualifier;
   final Function0 $parameters;

   public AnalyticsProvider(ComponentCallbacks thisInject, String name, o.b.b.i.b qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = thisInject;
      this.$name = name;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   /**
    * Runs only when the activity's lazy analytics is first read. The parameter function from the
    * activity is handed on unchanged, together with the name and the null qualifier.
    */
   @Override
   public final Object invoke() {
      return o.b.b.e.f.k(ComponentCallbackExtKt.getKoin(this.$this_inject).d(), new o.b.b.e.g(this.$name, Reflection.getOrCreateKotlinClass(MoneyTransferAnalytics.class), this.$qualifier, this.$parameters), null, 2, null);
   }
}
