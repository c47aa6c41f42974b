package com.priravik.driver.feature.appsetting;

import android.content.ComponentCallbacks;

import l.a0.d.b0;
import l.a0.d.n_2;

import o.b.b.e.f;
import o.b.b.e.g;

/**
 * Deferred lookup of a FontScalePresenter from the dependency container bound to the given
 * component, using the stored name, qualifier and parameter provider. d() performs the lookup each
 * time it is called.
 */
public final class Resolver extends n_2 implements l.a0.c.a {
    final ComponentCallbacks callbacks;
    final String name;
    final o.b.b.i.b qualifier;
    final l.a0.c.a parameters;

    public Resolver(ComponentCallbacks componentCallbacks, String str, o.b.b.i.b qualifierValue, l.a0.c.a parametersProvider) {
        super(0);
        this.callbacks = componentCallbacks;
        this.name = str;
        this.qualifier = qualifierValue;
        this.parameters = parametersProvider;
    }

    @Override
    public final Object d() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String str = this.name;
        o.b.b.i.b qualifierValue = this.qualifier;
        l.a0.c.a parametersProvider = this.parameters;
        return f.k(o.b.a.a.a.a.a(componentCallbacks).d(), new g(str, b0.b(FontScalePresenter.class), qualifierValue, parametersProvider), null, 2, null);
    }
}
