/*
 * Each invoke() returns a new AgreementNavigator; ServiceRegistry maps UserSettings to this shared
 * INSTANCE, which presents itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.AgreementNavigator;

final class ServiceFactory31 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory31 INSTANCE = new ServiceFactory31();

    ServiceFactory31() {
        super(0, AgreementNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final AgreementNavigator invoke() {
        return new AgreementNavigator();
    }
}
