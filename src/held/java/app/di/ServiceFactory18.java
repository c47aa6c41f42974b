/*
 * Returns a new OnboardingNavigator per invoke() call; ServiceRegistry maps the bridge package's
 * ChatNavigator class to this shared INSTANCE, a no-argument constructor reference to
 * OnboardingNavigator.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.OnboardingNavigator;

final class ServiceFactory18 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory18 INSTANCE = new ServiceFactory18();

    ServiceFactory18() {
        super(0, OnboardingNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OnboardingNavigator invoke() {
        return new OnboardingNavigator();
    }
}
