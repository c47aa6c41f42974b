/*
 * Builds a fresh ProfileNavigator whenever invoke() runs; ServiceRegistry registers this single
 * INSTANCE under FiltersFeature as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.ProfileNavigator;

final class ServiceFactory9 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory9 INSTANCE = new ServiceFactory9();

    ServiceFactory9() {
        super(0, ProfileNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final ProfileNavigator invoke() {
        return new ProfileNavigator();
    }
}
