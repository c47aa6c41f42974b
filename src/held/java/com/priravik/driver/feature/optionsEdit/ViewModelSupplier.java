package com.priravik.driver.feature.optionsEdit;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import o.b.b.e.f;
import o.b.b.e.g;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Lazy supplier of OptionsEditPresenter for OptionsEditActivity. It runs once, on the first
 * getPresenter() call.
 */
public final class ViewModelSupplier extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final o.b.b.i.b qualifier;
    final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks owner = this.callbacks;
        String key = this.name;
        o.b.b.i.b scopeQualifier = this.qualifier;
        Function0 params = this.parameters;
        // Resolves OptionsEditPresenter for the owner from the stored name, qualifier and
        // parameters. OptionsEditActivity passes "" and null for the first two.
        return f.k(ComponentCallbackExtKt.getKoin(owner).d(), new g(key, Reflection.getOrCreateKotlinClass(OptionsEditPresenter.class), scopeQualifier, params), null, 2, null);
    }

    public ViewModelSupplier(ComponentCallbacks callbacks, String name, o.b.b.i.b qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
