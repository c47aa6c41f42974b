/*
 * Supplies an AddressSearchPresenter from the Koin container reached through the given component
 * callbacks, and serves as the initializer of a Kotlin lazy value. Each invoke performs a Koin get
 * with the stored qualifier and parameter supplier; the lazy wrapper decides when that happens, so
 * the lookup runs on first access.
 */
package com.priravik.driver.feature.address;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInitializer extends Lambda implements Function0 {
    final Function0 parameters;
    final ComponentCallbacks componentCallbacks;
    final String name;
    final Qualifier scope;

    @Override
    public final Object invoke() {
        // The parameters function is handed to Koin without being called, and Koin calls it to
        // build the presenter's injection parameters.
        return ComponentCallbackExtKt.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(AddressSearchPresenter.class), this.scope, this.parameters);
    }

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, String name, Qualifier scope, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }
}
