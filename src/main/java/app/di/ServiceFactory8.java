/*
 * Returns a new FiltersWebNavigator for every invoke() call; ServiceRegistry maps
 * OrderStatusFeature to this shared INSTANCE, which presents itself as a reference to the
 * no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.FiltersWebNavigator;

final class ServiceFactory8 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory8 INSTANCE = new ServiceFactory8();

    ServiceFactory8() {
        super(0, FiltersWebNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final FiltersWebNavigator invoke() {
        return new FiltersWebNavigator();
    }
}
