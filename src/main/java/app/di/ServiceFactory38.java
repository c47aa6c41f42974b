/*
 * Creates a new ReplenishNavigator on each invoke() call; ServiceRegistry maps CartRepository to
 * this shared INSTANCE, which describes itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.ReplenishNavigator;

final class ServiceFactory38 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory38 INSTANCE = new ServiceFactory38();

    ServiceFactory38() {
        super(0, ReplenishNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final ReplenishNavigator invoke() {
        return new ReplenishNavigator();
    }
}
