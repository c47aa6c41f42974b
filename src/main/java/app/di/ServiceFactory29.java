/*
 * Builds a new OrderReviewNavigator for each invoke(); ServiceRegistry maps LocalePrefs to this
 * shared INSTANCE, which describes itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.OrderReviewNavigator;

final class ServiceFactory29 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory29 INSTANCE = new ServiceFactory29();

    ServiceFactory29() {
        super(0, OrderReviewNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OrderReviewNavigator invoke() {
        return new OrderReviewNavigator();
    }
}
