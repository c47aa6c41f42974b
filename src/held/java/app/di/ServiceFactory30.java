/*
 * Produces a fresh SearchNavigator for every invoke() call; ServiceRegistry maps OrderTracker to
 * this one INSTANCE, which identifies itself as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import navigation2.SearchNavigator;

final class ServiceFactory30 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory30 INSTANCE = new ServiceFactory30();

    ServiceFactory30() {
        super(0, SearchNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final SearchNavigator invoke() {
        return new SearchNavigator();
    }
}
