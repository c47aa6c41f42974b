/*
 * Each invoke() makes a new AutoAssignFiltersNavigator; ServiceRegistry maps ActivityObserver to
 * this shared INSTANCE, which presents itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.AutoAssignFiltersNavigator;

final class ServiceFactory21 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory21 INSTANCE = new ServiceFactory21();

    ServiceFactory21() {
        super(0, AutoAssignFiltersNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final AutoAssignFiltersNavigator invoke() {
        return new AutoAssignFiltersNavigator();
    }
}
