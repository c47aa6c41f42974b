package com.priravik.driver.feature.address;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.component.KoinComponent;

/**
 * Resolves the AddressPresenter for AddressSearchActivity, using the stored qualifier, scope and
 * parameters.
 */
public final class DependencyResolver extends Lambda implements Function0 {
    final KoinComponent $this_inject;
    final String $qualifier;
    final o.b.b.i.b $scope;
    final Function0 $parameters;

    /**
     * Every call repeats the lookup. Caching is up to the caller's presenter$delegate.
     */
    @Override
    public final Object invoke() {
        o.b.b.b koin = this.$this_inject.getKoin();
        String qualifier = this.$qualifier;
        o.b.b.i.b scope = this.$scope;
        Function0 parameters = this.$parameters;
        return o.b.b.e.f.k(koin.d(), new o.b.b.e.g(qualifier, Reflection.getOrCreateKotlinClass(AddressPresenter.class), scope, parameters), null, 2, null);
    }

    /**
     * AddressSearchActivity passes an empty qualifier and a null scope.
     */
    public DependencyResolver(KoinComponent component, String qualifier, o.b.b.i.b scope, Function0 parameters) {
        super(0);
        this.$this_inject = component;
        this.$qualifier = qualifier;
        this.$scope = scope;
        this.$parameters = parameters;
    }
}
