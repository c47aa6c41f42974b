/*
 * Creates a new OrderListNavigator on every invoke() call; ServiceRegistry maps SupportFeature to
 * this shared INSTANCE, which presents itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.OrderListNavigator;

final class ServiceFactory12 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory12 INSTANCE = new ServiceFactory12();

    ServiceFactory12() {
        super(0, OrderListNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OrderListNavigator invoke() {
        return new OrderListNavigator();
    }
}
