/*
 * Defers finding a PlatformFactory: PhoneEditText wraps this function in a Kotlin lazy, so invoke
 * runs only when the factory is first needed, passing PlatformFactory's class and the stored key,
 * qualifier and parameters to f_2.a along with the component's getKoin().b().
 */
package com.priravik.driver.widget;

import lib.driver.core.platform.PlatformFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;

public final class PlatformFactoryLazy extends Lambda implements Function0 {

    final Function0 parameters;

    final i.a.b.i.b_2 qualifier;

    final String key;

    final KoinComponent scope;

    /**
     * Only stores the lookup inputs; invoke uses them each call to request a PlatformFactory from
     * the scope's b().
     */
    public PlatformFactoryLazy(KoinComponent component, String key, i.a.b.i.b_2 qualifier, Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.scope = component;
        this.key = key;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The trailing null, 2, null follows the same default-argument mask pattern as
        // PhoneEditText's constructor.
        return i.a.b.e.f_2.a(this.scope.getKoin().b(), new i.a.b.e.g_2(this.key, Reflection.getOrCreateKotlinClass(PlatformFactory.class), this.qualifier, this.parameters), null, 2, null);
    }
}
