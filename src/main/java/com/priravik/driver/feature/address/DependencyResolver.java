/*
 * Resolves an AddressPresenter from the Koin container reachable through the stored component. The
 * activity wraps it in a lazy, so the lookup runs once, on first use, with the stored parameter
 * factory supplying the injection parameters.
 */
package com.priravik.driver.feature.address;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class DependencyResolver extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final String $qualifier;
    final Qualifier $scope;
    final Function0 $parameters;

    /**
     * Passes the stored Qualifier and parameter factory to Koin's get for the AddressPresenter
     * class; the string field plays no part in the lookup.
     */
    @Override
    public final Object invoke() {
        Qualifier scope = this.$scope;
        Function0 parameters = this.$parameters;
        return ComponentCallbackExtKt.getKoin(this.$this_inject).get(Reflection.getOrCreateKotlinClass(AddressPresenter.class), scope, parameters);
    }

    public DependencyResolver(ComponentCallbacks component, String qualifier, Qualifier scope, Function0 parameters) {
        super(0);
        this.$this_inject = component;
        this.$qualifier = qualifier;
        this.$scope = scope;
        this.$parameters = parameters;
    }
}
