/*
 * Supplies a PhotoReviewPresenter on demand. Wrapped in a Kotlin lazy, its invoke runs on first
 * access and asks the Koin container reachable from the given component for the presenter.
 */
package com.priravik.driver.feature.photoreview;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class KoinLazyProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String instanceName = this.name;
        Qualifier instanceQualifier = this.qualifier;
        Function0 instanceParameters = this.parameters;
        // The qualifier and parameter factory go straight to Koin, so the presenter is built with
        // whatever the factory returns at that moment.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(PhotoReviewPresenter.class), instanceQualifier, instanceParameters);
    }

    public KoinLazyProvider(ComponentCallbacks callbacks, String name, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
