/*
 * Each invoke() builds a new MenuNavigator; ServiceRegistry maps FeedbackFeature to this shared
 * INSTANCE, which presents itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.MenuNavigator;

final class ServiceFactory11 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory11 INSTANCE = new ServiceFactory11();

    ServiceFactory11() {
        super(0, MenuNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final MenuNavigator invoke() {
        return new MenuNavigator();
    }
}
