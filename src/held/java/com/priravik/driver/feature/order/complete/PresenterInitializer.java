/*
 * Supplies the presenter to the activity's LazyKt.lazy. On first access, invoke builds a g from
 * the qualifier, the CompleteOrderPresenter class, the parameters and the parametersDefinition,
 * and returns what f.k gives for it.
 */
package com.priravik.driver.feature.order.complete;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import o.b.b.e.f;
import o.b.b.e.g;
import org.koin.core.component.KoinComponent;

public final class PresenterInitializer extends Lambda implements Function0 {
    final KoinComponent scope;
    final String qualifier;
    final o.b.b.i.b parameters;
    final Function0 parametersDefinition;

    @Override
    public final Object invoke() {
        o.b.b.b koin = this.scope.getKoin();
        return f.k(koin.d(), new g(this.qualifier, Reflection.getOrCreateKotlinClass(CompleteOrderPresenter.class), this.parameters, this.parametersDefinition), null, 2, null);
    }

    public PresenterInitializer(KoinComponent scope, String str, o.b.b.i.b parameters, Function0 parametersDefinition) {
        super(0);
        this.scope = scope;
        this.qualifier = str;
        this.parameters = parameters;
        this.parametersDefinition = parametersDefinition;
    }
}
