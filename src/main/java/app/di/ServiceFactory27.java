/*
 * Returns a fresh MainScreenNavigator on every invoke() call; ServiceRegistry stores this one
 * INSTANCE under ShareHelper, and it reports itself as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.MainScreenNavigator;

final class ServiceFactory27 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory27 INSTANCE = new ServiceFactory27();

    ServiceFactory27() {
        super(0, MainScreenNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final MainScreenNavigator invoke() {
        return new MainScreenNavigator();
    }
}
