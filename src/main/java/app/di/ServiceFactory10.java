/*
 * Returns a fresh SystemProblemsNavigator from each invoke(); ServiceRegistry registers this
 * single INSTANCE under OrderFeature, and it describes itself as a no-argument constructor
 * reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.SystemProblemsNavigator;

final class ServiceFactory10 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory10 INSTANCE = new ServiceFactory10();

    ServiceFactory10() {
        super(0, SystemProblemsNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final SystemProblemsNavigator invoke() {
        return new SystemProblemsNavigator();
    }
}
