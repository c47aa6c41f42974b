package com.priravik.driver.feature.address;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Resolves an AddressSearchPresenter for componentCallbacks with the given name, scope and
 * parameters. The fragment's lazy wrapper runs it once, on first access.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    final Function0 parameters;
    final ComponentCallbacks componentCallbacks;
    final String name;
    final o.b.b.i.b scope;

    @Override
    public final Object invoke() {
        return o.b.b.e.f.k(ComponentCallbackExtKt.getKoin(this.componentCallbacks).d(), new o.b.b.e.g(this.name, Reflection.getOrCreateKotlinClass(AddressSearchPresenter.class), this.scope, this.parameters), null, 2, null);
    }

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, String name, o.b.b.i.b scope, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }
}
