package com.priravik.driver.widget;

import lib.driver.core.platform.PlatformFactory;

import f.z.d.b0;
import f.z.d.n;

public final class PlatformFactoryLazy extends n implements f.z.c.a_2 {

    final f.z.c.a_2 parameters;

    final i.a.b.i.b_2 qualifier;

    final String key;

    final i.a.f.a_2 scope;

    /**
     * Only stores the lookup inputs; invoke uses them each call to request a PlatformFactory from
     * the scope's b().
     */
    public PlatformFactoryLazy(i.a.f.a_2 component, String key, i.a.b.i.b_2 qualifier, f.z.c.a_2 parameters) {
        super(0);
        this.scope = component;
        this.key = key;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return i.a.b.e.f_2.a(i.a.f.b_2.a(this.scope).b(), new i.a.b.e.g_2(this.key, b0.a(PlatformFactory.class), this.qualifier, this.parameters), null, 2, null);
    }
}
