package com.priravik.driver.feature.driverinfo.changeinn;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import o.b.b.e.f;
import o.b.b.e.g;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Lazy initializer that resolves a ChangeInnPresenter for the given component. The qualifier,
 * scope and parameters are passed through unchanged, and lazy() runs it at most once.
 */
public final class KoinPresenterProvider extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final String $qualifier;
   final o.b.b.i.b $scope;
   final Function0 $parameters;

   public KoinPresenterProvider(ComponentCallbacks callbacks, String qualifier, o.b.b.i.b scope, Function0 parameters) {
      super(0);
      this.$this_inject = callbacks;
      this.$qualifier = qualifier;
      this.$scope = scope;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.$this_inject;
      String qualifier = this.$qualifier;
      o.b.b.i.b scope = this.$scope;
      Function0 parameters = this.$parameters;
      return f.k(ComponentCallbackExtKt.getKoin(callbacks).d(),
              new g(qualifier, Reflection.getOrCreateKotlinClass(ChangeInnPresenter.class), scope, parameters),
              null, 2, null);
   }
}
