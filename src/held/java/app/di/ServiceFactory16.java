/*
 * Each invoke() makes a new OrderNavigator; ServiceRegistry stores this shared INSTANCE under
 * ProfileFeature, and it identifies itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.OrderNavigator;

final class ServiceFactory16 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory16 INSTANCE = new ServiceFactory16();

    ServiceFactory16() {
        super(0, OrderNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OrderNavigator invoke() {
        return new OrderNavigator();
    }
}
