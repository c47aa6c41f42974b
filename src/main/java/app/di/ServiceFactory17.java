/*
 * Produces a fresh SettingsNavigator whenever invoke() runs; ServiceRegistry stores this one
 * INSTANCE under LocationFeature as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.SettingsNavigator;

final class ServiceFactory17 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory17 INSTANCE = new ServiceFactory17();

    ServiceFactory17() {
        super(0, SettingsNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final SettingsNavigator invoke() {
        return new SettingsNavigator();
    }
}
