/*
 * Builds a new FragmentNavigator each time invoke() runs; ServiceRegistry registers this shared
 * INSTANCE under SystemFeature as a zero-argument constructor reference to that class.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.FragmentNavigator;

final class ServiceFactory14 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory14 INSTANCE = new ServiceFactory14();

    ServiceFactory14() {
        super(0, FragmentNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final FragmentNavigator invoke() {
        return new FragmentNavigator();
    }
}
