/*
 * Creates a fresh navigation2 MainNavigator on each invoke(); ServiceRegistry keys this INSTANCE
 * under the menu package's MainNavigator class, as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import navigation2.MainNavigator;

final class ServiceFactory19 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory19 INSTANCE = new ServiceFactory19();

    ServiceFactory19() {
        super(0, MainNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final MainNavigator invoke() {
        return new MainNavigator();
    }
}
