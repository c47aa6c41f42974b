/*
 * Supplies the CancelOrderActions instance for CancelOrderActivity's lazy delegate. invoke reaches
 * the Koin instance through the captured ComponentCallbacks and asks it for CancelOrderActions,
 * passing the captured qualifier and the block that builds the injection parameters.
 */
package com.priravik.driver.feature.order.cancel;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ActionsLazy extends Lambda implements Function0 {
  final Function0 capturedBlock;

  final ComponentCallbacks capturedCallbacks;

  final String capturedName;

  final Qualifier capturedParameters;

  public ActionsLazy(ComponentCallbacks callbacks, String name,
                     Qualifier parameters, Function0 block) {
    super(0);
    this.capturedCallbacks = callbacks;
    this.capturedName = name;
    this.capturedParameters = parameters;
    this.capturedBlock = block;
  }

  @Override
  public final Object invoke() {
    // Koin calls the block at resolution time, so the activity's navigator is read only then; the
    // Lazy wrapping this object runs invoke once.
    return ComponentCallbackExtKt.getKoin(capturedCallbacks).get(Reflection.getOrCreateKotlinClass(CancelOrderActions.class), capturedParameters, capturedBlock);
  }
}
