package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.OnboardingNavigator2;

final class ServiceFactory15 extends q implements a_2 {

    public static final ServiceFactory15 INSTANCE = new ServiceFactory15();

    ServiceFactory15() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() invokes.
        super(0, OnboardingNavigator2.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OnboardingNavigator2 a() {
        return new OnboardingNavigator2();
    }
}
