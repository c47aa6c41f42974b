package com.priravik.driver.feature.appsetting;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Deferred lookup of a FontScalePresenter from the dependency container bound to the given
 * component, using the stored qualifier and parameter provider (the name is not part of the
 * lookup). invoke() performs the lookup each time it is called.
 */
public final class Resolver extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final Qualifier qualifier;
    final Function0 parameters;

    public Resolver(ComponentCallbacks componentCallbacks, String str, Qualifier qualifierValue, Function0 parametersProvider) {
        super(0);
        this.callbacks = componentCallbacks;
        this.name = str;
        this.qualifier = qualifierValue;
        this.parameters = parametersProvider;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String str = this.name;
        Qualifier qualifierValue = this.qualifier;
        Function0 parametersProvider = this.parameters;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(FontScalePresenter.class), qualifierValue, parametersProvider);
    }
}
