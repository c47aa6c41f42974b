/*
 * Each invoke() returns a new PickCityNavigator; ServiceRegistry registers this shared INSTANCE
 * under PermissionsSet, and it presents itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.PickCityNavigator;

final class ServiceFactory28 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory28 INSTANCE = new ServiceFactory28();

    ServiceFactory28() {
        super(0, PickCityNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final PickCityNavigator invoke() {
        return new PickCityNavigator();
    }
}
