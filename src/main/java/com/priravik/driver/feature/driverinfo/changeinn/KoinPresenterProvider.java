/*
 * A zero-argument function that, when invoked, resolves a ChangeInnPresenter from the Koin
 * container reachable from the given component, passing through the Qualifier and the parameter
 * supplier. ChangeInnActivity wraps it in a lazy, so this lookup happens once, on first access to
 * the presenter.
 */
package com.priravik.driver.feature.driverinfo.changeinn;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class KoinPresenterProvider extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final String $qualifier;
   final Qualifier $scope;
   final Function0 $parameters;

   public KoinPresenterProvider(ComponentCallbacks callbacks, String qualifier, Qualifier scope, Function0 parameters) {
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
      Qualifier scope = this.$scope;
      Function0 parameters = this.$parameters;
      // The parameter supplier is handed to Koin without being invoked, so it runs only during
      // resolution.
      return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(ChangeInnPresenter.class), scope, parameters);
   }
}
