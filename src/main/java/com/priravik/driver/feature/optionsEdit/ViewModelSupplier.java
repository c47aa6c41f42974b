/*
 * Lazy initializer for the options screen's presenter. When invoked, it takes the Koin instance of
 * the given component and gets OptionsEditPresenter with the stored qualifier and parameter
 * function. OptionsEditActivity wraps it in a lazy value, so the lookup runs once, on the first
 * presenter access, and the parameters pass the activity itself to the presenter definition.
 */
package com.priravik.driver.feature.optionsEdit;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelSupplier extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks owner = this.callbacks;
        String key = this.name;
        Qualifier scopeQualifier = this.qualifier;
        Function0 params = this.parameters;
        return ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(OptionsEditPresenter.class), scopeQualifier, params);
    }

    public ViewModelSupplier(ComponentCallbacks callbacks, String name, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
