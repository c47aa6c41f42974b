/*
 * Returns a new MiscNavigator from each invoke(); ServiceRegistry stores this shared INSTANCE
 * under VoiceFeature, and it reports itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.MiscNavigator;

final class ServiceFactory32 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory32 INSTANCE = new ServiceFactory32();

    ServiceFactory32() {
        super(0, MiscNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final MiscNavigator invoke() {
        return new MiscNavigator();
    }
}
