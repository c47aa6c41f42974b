/*
 * Returns a new WebNavigator from each invoke(); ServiceRegistry maps WebFeature to this shared
 * INSTANCE, which is a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.WebNavigator;

final class ServiceFactory34 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory34 INSTANCE = new ServiceFactory34();

    ServiceFactory34() {
        super(0, WebNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final WebNavigator invoke() {
        return new WebNavigator();
    }
}
