/*
 * Creates a fresh OrderFlowNavigator whenever invoke() runs; ServiceRegistry registers this single
 * INSTANCE under AnalyticsFeature as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.OrderFlowNavigator;

final class ServiceFactory3 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory3 INSTANCE = new ServiceFactory3();

    ServiceFactory3() {
        super(0, OrderFlowNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OrderFlowNavigator invoke() {
        return new OrderFlowNavigator();
    }
}
