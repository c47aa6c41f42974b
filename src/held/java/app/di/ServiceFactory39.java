/*
 * Returns a fresh AddressAndFiltersNavigator from every invoke() call; ServiceRegistry maps
 * PaymentMethods to this one INSTANCE, which presents itself as a reference to the no-argument
 * constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.AddressAndFiltersNavigator;

final class ServiceFactory39 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory39 INSTANCE = new ServiceFactory39();

    ServiceFactory39() {
        super(0, AddressAndFiltersNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final AddressAndFiltersNavigator invoke() {
        return new AddressAndFiltersNavigator();
    }
}
