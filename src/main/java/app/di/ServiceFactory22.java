/*
 * Builds a fresh WebLinkNavigator on every invoke() call; ServiceRegistry stores this one INSTANCE
 * under AddressFeature as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.WebLinkNavigator;

final class ServiceFactory22 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory22 INSTANCE = new ServiceFactory22();

    ServiceFactory22() {
        super(0, WebLinkNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final WebLinkNavigator invoke() {
        return new WebLinkNavigator();
    }
}
