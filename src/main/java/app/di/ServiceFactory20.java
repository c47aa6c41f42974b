/*
 * Returns a fresh EditOrderOptionsNavigator for every invoke(); ServiceRegistry registers this
 * single INSTANCE under SearchFeature, and it reports itself as a reference to the no-argument
 * constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.EditOrderOptionsNavigator;

final class ServiceFactory20 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory20 INSTANCE = new ServiceFactory20();

    ServiceFactory20() {
        super(0, EditOrderOptionsNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final EditOrderOptionsNavigator invoke() {
        return new EditOrderOptionsNavigator();
    }
}
