package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.FeedbackNavigator;

final class ServiceFactory26 extends q implements a_2 {

    public static final ServiceFactory26 INSTANCE = new ServiceFactory26();

    ServiceFactory26() {
        super(0, FeedbackNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new FeedbackNavigator; nothing is cached or shared between calls.
     */
    @Override
    public final FeedbackNavigator a() {
        return new FeedbackNavigator();
    }
}
