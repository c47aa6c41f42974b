/*
 * Produces a fresh OnboardingNavigator2 on every invoke() call; ServiceRegistry maps
 * OnboardingFeature to this one INSTANCE, which reports itself as a no-argument constructor
 * reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.OnboardingNavigator2;

final class ServiceFactory15 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory15 INSTANCE = new ServiceFactory15();

    ServiceFactory15() {
        super(0, OnboardingNavigator2.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OnboardingNavigator2 invoke() {
        return new OnboardingNavigator2();
    }
}
