/*
 * Returns a fresh PermissionsNavigator from each invoke(); ServiceRegistry uses the single
 * INSTANCE as the CartFeature factory, and it describes itself as a no-argument constructor
 * reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.PermissionsNavigator;

final class ServiceFactory13 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory13 INSTANCE = new ServiceFactory13();

    ServiceFactory13() {
        super(0, PermissionsNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final PermissionsNavigator invoke() {
        return new PermissionsNavigator();
    }
}
