package com.priravik.driver.feature.address;

import l.a0.d.b0;

/**
 * Resolves the AddressPresenter for AddressSearchActivity, using the stored qualifier, scope and
 * parameters.
 */
public final class DependencyResolver extends l.a0.d.n_2 implements l.a0.c.a {
    final o.b.f.a $this_inject;
    final String $qualifier;
    final o.b.b.i.b $scope;
    final l.a0.c.a $parameters;

    /**
     * Every call repeats the lookup. Caching is up to the caller's presenter$delegate.
     */
    @Override
    public final Object d() {
        o.b.b.b koin = o.b.f.b.a(this.$this_inject);
        String qualifier = this.$qualifier;
        o.b.b.i.b scope = this.$scope;
        l.a0.c.a parameters = this.$parameters;
        return o.b.b.e.f.k(koin.d(), new o.b.b.e.g(qualifier, b0.b(AddressPresenter.class), scope, parameters), null, 2, null);
    }

    /**
     * AddressSearchActivity passes an empty qualifier and a null scope.
     */
    public DependencyResolver(o.b.f.a component, String qualifier, o.b.b.i.b scope, l.a0.c.a parameters) {
        super(0);
        this.$this_inject = component;
        this.$qualifier = qualifier;
        this.$scope = scope;
        this.$parameters = parameters;
    }
}
