/*
 * Each invoke() produces a new FiltersSupportNavigator; ServiceRegistry maps AdsConfig to this
 * shared INSTANCE, and it identifies itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.FiltersSupportNavigator;

final class ServiceFactory25 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory25 INSTANCE = new ServiceFactory25();

    ServiceFactory25() {
        super(0, FiltersSupportNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final FiltersSupportNavigator invoke() {
        return new FiltersSupportNavigator();
    }
}
