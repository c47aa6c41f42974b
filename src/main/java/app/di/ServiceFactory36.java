/*
 * Builds a fresh WebPostNavigator whenever invoke() is called; ServiceRegistry registers this
 * single INSTANCE under PhotoCameraNavigator as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.WebPostNavigator;

final class ServiceFactory36 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory36 INSTANCE = new ServiceFactory36();

    ServiceFactory36() {
        super(0, WebPostNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final WebPostNavigator invoke() {
        return new WebPostNavigator();
    }
}
