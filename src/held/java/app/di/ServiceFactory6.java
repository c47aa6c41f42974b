package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.FeedbackNavigator2;

final class ServiceFactory6 extends q implements a_2 {

    public static final ServiceFactory6 INSTANCE = new ServiceFactory6();

    ServiceFactory6() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() invokes.
        super(0, FeedbackNavigator2.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final FeedbackNavigator2 a() {
        return new FeedbackNavigator2();
    }
}
