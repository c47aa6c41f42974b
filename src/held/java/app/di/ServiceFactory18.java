package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.OnboardingNavigator;

final class ServiceFactory18 extends q implements a_2 {

    public static final ServiceFactory18 INSTANCE = new ServiceFactory18();

    ServiceFactory18() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() calls.
        super(0, OnboardingNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OnboardingNavigator a() {
        return new OnboardingNavigator();
    }
}
