/*
 * Builds a new OnboardingIntentProvider each time invoke() runs; ServiceRegistry registers this
 * shared INSTANCE under AddressBook, and it describes itself as a reference to the no-argument
 * constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.OnboardingIntentProvider;

final class ServiceFactory37 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory37 INSTANCE = new ServiceFactory37();

    ServiceFactory37() {
        super(0, OnboardingIntentProvider.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OnboardingIntentProvider invoke() {
        return new OnboardingIntentProvider();
    }
}
