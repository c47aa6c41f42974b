package com.priravik.driver.feature.photoreview;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import o.b.b.e.f;
import o.b.b.e.g;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Resolves a PhotoReviewPresenter through the given callbacks, passing on name, qualifier and
 * parameters; wrapped in a lazy, so the lookup runs on first use and only once.
 */
public final class KoinLazyProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final o.b.b.i.b qualifier;
    final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String instanceName = this.name;
        o.b.b.i.b instanceQualifier = this.qualifier;
        Function0 instanceParameters = this.parameters;
        return f.k(ComponentCallbackExtKt.getKoin(componentCallbacks).d(), new g(instanceName, Reflection.getOrCreateKotlinClass(PhotoReviewPresenter.class), instanceQualifier, instanceParameters), null, 2, null);
    }

    public KoinLazyProvider(ComponentCallbacks callbacks, String name, o.b.b.i.b qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
