package com.priravik.driver.feature.order.cancel;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Builds the activity's CancelOrderActions when the lazy is first read. Its parameters block
 * supplies the activity's navigator, so it must run after construction.
 */
public final class ActionsLazy extends Lambda implements Function0 {
  final Function0 capturedBlock;

  final ComponentCallbacks capturedCallbacks;

  final String capturedName;

  final o.b.b.i.b capturedParameters;

  public ActionsLazy(ComponentCallbacks callbacks, String name,
                     o.b.b.i.b parameters, Function0 block) {
    super(0);
    this.capturedCallbacks = callbacks;
    this.capturedName = name;
    this.capturedParameters = parameters;
    this.capturedBlock = block;
  }

  @Override
  public final Object invoke() {
    return o.b.b.e.f.k(ComponentCallbackExtKt.getKoin(capturedCallbacks).d(), new o.b.b.e.g(capturedName,
            Reflection.getOrCreateKotlinClass(CancelOrderActions.class), capturedParameters, capturedBlock), null, 2, null);
  }
}
