/*
 * Creates a fresh SurveyAnnouncementsNavigator whenever invoke() is called; ServiceRegistry
 * registers this single INSTANCE under MenuFeature, presenting itself as a reference to the
 * no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.SurveyAnnouncementsNavigator;

final class ServiceFactory24 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory24 INSTANCE = new ServiceFactory24();

    ServiceFactory24() {
        super(0, SurveyAnnouncementsNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final SurveyAnnouncementsNavigator invoke() {
        return new SurveyAnnouncementsNavigator();
    }
}
