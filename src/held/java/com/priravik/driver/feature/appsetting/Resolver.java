package com.priravik.driver.feature.appsetting;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import o.b.b.e.f;
import o.b.b.e.g;
import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Deferred lookup of a FontScalePresenter from the dependency container bound to the given
 * component, using the stored name, qualifier and parameter provider. d() performs the lookup each
 * time it is called.
 */
public final class Resolver extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final o.b.b.i.b qualifier;
    final Function0 parameters;

    public Resolver(ComponentCallbacks componentCallbacks, String str, o.b.b.i.b qualifierValue, Function0 parametersProvider) {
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
        o.b.b.i.b qualifierValue = this.qualifier;
        Function0 parametersProvider = this.parameters;
        return f.k(ComponentCallbackExtKt.getKoin(componentCallbacks).d(), new g(str, Reflection.getOrCreateKotlinClass(FontScalePresenter.class), qualifierValue, parametersProvider), null, 2, null);
    }
}
