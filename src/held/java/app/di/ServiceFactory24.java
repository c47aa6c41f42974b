package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.SurveyAnnouncementsNavigator;

final class ServiceFactory24 extends q implements a_2 {

    public static final ServiceFactory24 INSTANCE = new ServiceFactory24();

    ServiceFactory24() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() calls on each
        // invocation.
        super(0, SurveyAnnouncementsNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final SurveyAnnouncementsNavigator a() {
        return new SurveyAnnouncementsNavigator();
    }
}
