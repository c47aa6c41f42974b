package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.OnboardingIntentProvider;

final class ServiceFactory37 extends q implements a_2 {

    public static final ServiceFactory37 INSTANCE = new ServiceFactory37();

    ServiceFactory37() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() calls.
        super(0, OnboardingIntentProvider.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OnboardingIntentProvider a() {
        return new OnboardingIntentProvider();
    }
}
