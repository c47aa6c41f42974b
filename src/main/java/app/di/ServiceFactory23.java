/*
 * Returns a new NoOpNavigator from each invoke(); ServiceRegistry maps NextOrderFeature to this
 * shared INSTANCE, which describes itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.NoOpNavigator;

final class ServiceFactory23 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory23 INSTANCE = new ServiceFactory23();

    ServiceFactory23() {
        super(0, NoOpNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final NoOpNavigator invoke() {
        return new NoOpNavigator();
    }
}
