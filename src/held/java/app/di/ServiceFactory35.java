/*
 * Creates a fresh navigation2 ChatNavigator on every invoke(); ServiceRegistry maps ThemeHolder to
 * this single INSTANCE, which is a no-argument constructor reference to that class.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import navigation2.ChatNavigator;

final class ServiceFactory35 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory35 INSTANCE = new ServiceFactory35();

    ServiceFactory35() {
        super(0, ChatNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final ChatNavigator invoke() {
        return new ChatNavigator();
    }
}
